/*
 * Binds hashtag strings to RecyclerView rows, highlights the current query inside each tag, and
 * tints each row with one of eight background colours by position. Rows come from filteredTags,
 * which starts as its own copy of tags. query starts empty, so nothing is highlighted until it is
 * set.
 */
package app.lang.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

import java.util.ArrayList;

import app.storage.StorageHelper;
import androidx.core.text.HtmlCompat;
import hashtag.HashtagClickListener;

public final class HashtagAdapter extends RecyclerView.Adapter {

    public final StorageHelper databaseHelper;
    public final ArrayList tags;
    /**
     * An empty query means no highlighting; matching ignores case.
     */
    public String query;
    public ArrayList filteredTags;
    public final Activity activity;


    public  HashtagAdapter(StorageHelper databaseHelper, ArrayList tags, Activity activity) {
        this.query = "";
        this.databaseHelper = databaseHelper;
        this.tags = tags;
        this.filteredTags = new ArrayList(this.tags);
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.filteredTags.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HashtagViewHolder) {
            String tag = (String)this.filteredTags.get(position);
            String query = this.query;
            int index;
            String html;
            // Highlight the first case-insensitive match of the query
            if (!query.isEmpty() && (index = tag.toLowerCase().indexOf(query.toLowerCase())) != -1) {
                html = tag.substring(0, index) + "<font color='#F80E14'>" + tag.substring(index, query.length() + index) + "</font>" + tag.substring(query.length() + index);
            } else {
                html = tag;
            }

            HashtagViewHolder hashtagViewHolder = (HashtagViewHolder)holder;
            TextView tagText = hashtagViewHolder.tagText;
            if (tagText != null && tagText.getBackground() instanceof GradientDrawable) {
                int[] colors = new int[]{Color.parseColor("#D8F8F1"), Color.parseColor("#FFEBF1"), Color.parseColor("#E9E8F9"), Color.parseColor("#F4E8C0"), Color.parseColor("#EDFAFD"), Color.parseColor("#EEF5F1"), Color.parseColor("#F9E9E2"), Color.parseColor("#FBD8C7")};
                ((GradientDrawable)tagText.getBackground().mutate()).setColor(colors[position % 8]);
            }

            // From API 24 HtmlCompat is used in legacy mode; older versions use the
            // single-argument Html.fromHtml.
            tagText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
            // Each bind attaches a new listener holding this row's tag, so a recycled row never
            // keeps an earlier tag.
            holder.itemView.setOnClickListener(new HashtagClickListener(2, this, tag));
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hashtag_category, parent, false);
        return new HashtagViewHolder(view);
    }
}
