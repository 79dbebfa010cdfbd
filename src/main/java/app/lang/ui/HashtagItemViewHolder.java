/*
 * Caches the three child views of an item_hashtag row at construction, for HashtagItemAdapter to
 * fill and wire on each bind. The view types are inferred from the fields, so a layout whose ids
 * name views of other types fails here with ClassCastException.
 */
package app.lang.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

/**
 * Holds the text, copy and share views of one item_hashtag row, looked up once when the row is
 * created rather than on every bind.
 */
public final class HashtagItemViewHolder extends RecyclerView.ViewHolder {
    @NonNull public final TextView hashtagText;
    @NonNull public final AppCompatButton copyButton;
    @NonNull public final LinearLayout shareButton;

    public HashtagItemViewHolder(@NonNull View view) {
        super(view);
        hashtagText = view.findViewById(R.id.hashtag_text);
        copyButton = view.findViewById(R.id.copy);
        shareButton = view.findViewById(R.id.share);
    }
}
