/*
 * Feeds onboarding pages to a RecyclerView. Each page inflates the onboarding layout, loads its
 * item's image resource through Glide and shows the title in the item's own color. Because the
 * list is shared by reference, later changes to it are shown only after the adapter is notified.
 */
package app.lang.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.socialvideodownload.videodownloader.R;

import app.model.IntroItem;

import java.util.List;

/**
 * One page per IntroItem. The list is kept by reference, not copied.
 */
public final class OnboardingAdapter extends RecyclerView.Adapter<OnboardingViewHolder> {

    @NonNull public final List<IntroItem> items;

    public OnboardingAdapter(@NonNull List<IntroItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OnboardingViewHolder holder, int position) {
        IntroItem item = items.get(position);

        ImageView image = holder.image;
        // Glide loads the image off the main thread; loading into a recycled view replaces any
        // earlier request for that view.
        Glide.with(image.getContext()).load(item.imageRes).into(image);

        holder.title.setText(item.title);
        // titleColor goes to setTextColor(int), so it must already be a color value, not a color
        // resource id.
        holder.title.setTextColor(item.titleColor);
    }

    @NonNull
    @Override
    public OnboardingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_onboarding, parent, false);
        return new OnboardingViewHolder(view);
    }
}
