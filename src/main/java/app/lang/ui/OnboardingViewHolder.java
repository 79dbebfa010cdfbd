/*
 * Holds the image and title views of one onboarding page. Both are found by id once, when the view
 * holder is created.
 */
package app.lang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
    @NonNull public final ImageView image;
    @NonNull public final TextView title;

    public OnboardingViewHolder(@NonNull View view) {
        super(view);
        image = view.findViewById(R.id.imageView);
        title = view.findViewById(R.id.titleTextView);
    }
}
