/*
 * Holds the thumbnail, play icon and checkbox of one video row. All three are looked up by id
 * once, when the row view is inflated, so binding can use them directly.
 */
package app.lang.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    @NonNull public final ImageView thumbnail, playIcon;
    @NonNull public final CheckBox checkBox;

    public VideoViewHolder(@NonNull View view) {
        super(view);
        thumbnail = view.findViewById(R.id.iv_thumb);
        playIcon = view.findViewById(R.id.iv_play);
        checkBox = view.findViewById(R.id.checkbox);
    }
}
