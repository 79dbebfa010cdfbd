/*
 * Holds the row's hashtag TextView, looked up once at creation so that each bind reuses it.
 */
package app.lang.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

public final class HashtagViewHolder extends RecyclerView.ViewHolder {

    public final TextView tagText;

    public HashtagViewHolder(View view) {
        super(view);
        this.tagText = view.findViewById(R.id.tvHashtag);
    }
}
