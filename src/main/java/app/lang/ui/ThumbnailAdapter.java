/*
 * Binds each MediaItem of the shared list to an item_thumbnail row. Glide loads the file path as
 * the thumbnail, the play mark shows when AppInitializer.findMatches finds a video extension, and
 * the more button gets a MenuClickListener carrying this adapter, the position, the item and the
 * holder. findMediaUri is a separate lookup that turns a file path into a media-store content URI.
 */
package app.lang.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.socialvideodownload.videodownloader.R;

import java.io.File;
import java.util.ArrayList;

import app.core.AppInitializer;
import app.model.MediaItem;

/**
 * Grid of saved files for the gallery's platform tabs. The list is the fragment's own, refilled in
 * place by the fragment; each row shows a thumbnail, a play mark for videos and a more button.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    public final Activity activity;
    public final ArrayList<MediaItem> items;

    public ThumbnailAdapter(Activity activity, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(this, LayoutInflater.from(activity).inflate(R.layout.item_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        MediaItem item = items.get(position);
        Glide.with(activity).load(item.path).into(holder.thumbnail);
        // The play mark uses findMatches' long extension list. A .webm file therefore shows the
        // mark, yet findMediaUri looks it up among images.
        holder.playButton.setVisibility(!AppInitializer.findMatches(item.path).isEmpty() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind so a recycled row never acts on the item it
        // showed before. The position it carries is the one at bind time.
        holder.moreButton.setOnClickListener(new MenuClickListener(this, position, item, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The media-store URI of a file: videos (.mp4, .mkv, .avi) in the video table, the rest in the
     * images table. A file with no row gets one inserted; a missing file gives null.
     */
    public Uri findMediaUri(String filePath) {
        ContentResolver contentResolver = activity.getContentResolver();
        Uri queryUri;
        // Only these three endings pick the video table. A .webm or .3gp path, for example, is
        // searched and inserted in the images table.
        if (filePath.endsWith(".mp4") || filePath.endsWith(".mkv") || filePath.endsWith(".avi")) {
            queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        // Matches on the DATA column, which holds the absolute file path. The path goes in as a
        // selection argument rather than being joined into the clause.
        Cursor cursor = contentResolver.query(queryUri, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{new File(filePath).getAbsolutePath()}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int mediaId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            cursor.close();
            // For a row id of 42, the result is the table URI with /42 appended.
            return Uri.withAppendedPath(queryUri, String.valueOf(mediaId));
        }
        // Reached when the query returned null or no rows. Any cursor is closed before the insert
        // path runs.
        if (cursor != null) {
            cursor.close();
        }
        File mediaFile = new File(filePath);
        if (mediaFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, mediaFile.getAbsolutePath());
            // The new row holds only the path. insert returns the row's URI, or null when the
            // provider refuses it.
            return contentResolver.insert(queryUri, values);
        }
        return null;
    }
}
