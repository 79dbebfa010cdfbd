/*
 * Shows one category's sub-category strings as tinted chips and highlights the first
 * case-insensitive match of query in each. displayedItems is a copy of items made at construction,
 * and it alone sets the row count and text, so changing items later does not alter the list on
 * screen. Each chip gets a background color that cycles by position and a click listener that
 * receives the row's plain text.
 */
package app.lang.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

import hashtag.HashtagClickListener;
import app.storage.StorageHelper;

import java.util.ArrayList;

public final class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull public final ArrayList<String> items;
    /**
     * Positions passed to binding index this list, not items.
     */
    public final ArrayList<String> displayedItems;
    @NonNull public final Activity activity;
    @NonNull public final String categoryName;

    public SubCategoryAdapter(@NonNull String categoryName, @NonNull ArrayList<String> items, @NonNull Activity activity) {
        this.categoryName = categoryName;
        this.items = items;
        this.displayedItems = new ArrayList<>(items);
        this.activity = activity;
    }

    /**
     * An empty value turns highlighting off; the field must not be null, because isEmpty is called
     * on it.
     */
    public String query = "";
    public StorageHelper storageHelper;


    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SubCategoryViewHolder) {

            // set text
            String rawText = displayedItems.get(position).isEmpty() ? categoryName : displayedItems.get(position); // prevent text empty

            // An empty entry shows categoryName instead, and the click listener also receives that
            // fallback text.
            String text = rawText;
            if(!query.isEmpty()) {
                // Example: rawText "Travel Pics" with query "pic" gives start 7, so "Pic" is
                // wrapped in the font tag and "s" follows it. Only the first match is wrapped.
                int start = rawText.toLowerCase().indexOf(query.toLowerCase());
                if(start != -1) {
                    text = rawText.substring(0, start) +
                            "<font color='#F80E14'>" +
                            rawText.substring(start, start + query.length()) +
                            "</font>" +
                            rawText.substring(start + query.length());
                }
            }
            ((SubCategoryViewHolder) holder).subCategoryText.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));

            // bg color
            final int[] colors = {
                    Color.parseColor("#D8F8F1"),
                    Color.parseColor("#FFEBF1"),
                    Color.parseColor("#E9E8F9"),
                    Color.parseColor("#F4E8C0"),
                    Color.parseColor("#EDFAFD"),
                    Color.parseColor("#EEF5F1"),
                    Color.parseColor("#F9E9E2"),
                    Color.parseColor("#FBD8C7")
            };
            // mutate gives this row its own drawable, so setting its color does not tint other
            // rows that share the same background. The cast needs the layout's background to be a
            // GradientDrawable.
            GradientDrawable background = (GradientDrawable) ((SubCategoryViewHolder) holder).subCategoryText.getBackground().mutate();
            // With eight colors, position 9 uses index 1, the second color.
            background.setColor(colors[position % colors.length]);

            // set click listener
            holder.itemView.setOnClickListener(new HashtagClickListener(5, this, rawText));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subcategory, parent, false);
        return new SubCategoryViewHolder(view);
    }
}
