/*
 * Binds each HashtagItem's tags into an item_hashtag row. The row's share and copy views are wired
 * to HashtagClickListener instances of kinds 3 and 4, which receive this adapter plus the item or
 * the holder. Rows are inflated once per holder and reused across positions.
 */
package app.lang.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

import hashtag.HashtagClickListener;
import app.model.HashtagItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each HashtagItem as a row with its text plus share and copy actions.
 */
public final class HashtagItemAdapter extends RecyclerView.Adapter<HashtagItemViewHolder> {

    @NonNull public final List<HashtagItem> items;
    @NonNull public final Activity activity;

    /**
     * The list is kept by reference, not copied, so changes to it only reach the screen after a
     * notify call.
     */
    public HashtagItemAdapter(@NonNull ArrayList<HashtagItem> items, @NonNull Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HashtagItemViewHolder holder, int position) {
        // The item fetched here is captured by the share listener, so a later shift in the list
        // does not change what this row shares until it is bound again.
        HashtagItem item = items.get(position);

        // Each bind replaces both click listeners, so a recycled row acts on its current item.
        // Share gets the item and copy gets the holder.
        holder.hashtagText.setText(item.tags);

        // Handle share button click
        holder.shareButton.setOnClickListener(new HashtagClickListener(3, this, item));

        // Handle copy button click
        holder.copyButton.setOnClickListener(new HashtagClickListener(4, this, holder));
    }

    @NonNull
    @Override
    public HashtagItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so parent supplies the layout parameters while the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hashtag, parent, false);
        return new HashtagItemViewHolder(view);
    }
}
