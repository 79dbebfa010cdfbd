/*
 * Handles the two buttons of the preview screen's delete dialog. Mode 0 only dismisses the dialog;
 * any other mode dismisses it and deletes the media item at the pager's current position. Items
 * whose status isn't "download" are treated as document URIs and deleted through DocumentFile.
 * Downloaded items are deleted as files. When that fails on Android 11 or later, the item is
 * looked up in MediaStore and the user is shown a system delete request, or the resolver deletes
 * it directly if no row matches. deleteCurrentItem removes the list entry only after a direct
 * delete succeeds.
 */
package app.ads.actions;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.database.Cursor;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.drasavik.socialvideodownload.videodownloader.PreviewActivity;

import java.io.File;
import java.util.ArrayList;

import app.model.MediaItem;

public final class PreviewDeleteClickListener implements View.OnClickListener {

    public final int mode;
    public final PreviewActivity activity;

    public PreviewDeleteClickListener(PreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreviewActivity activity = this.activity;

        switch (mode) {
            // The default branch is listed first but runs for every mode except 0.
            default:
                activity.dialog.dismiss();

                // downloadStatus must not be null. Only the exact value "download" takes the
                // file-path route.
                if (!activity.downloadStatus.equals("download")) {
                    androidx.documentfile.provider.DocumentFile document = androidx.documentfile.provider.DocumentFile.fromSingleUri(activity, android.net.Uri.parse(((MediaItem) activity.mediaItems.get(activity.viewPager.getCurrentItem())).path));
                    // The list entry is removed only when the document existed and was deleted.
                    if (document.exists() && document.delete()) {
                        activity.deleteCurrentItem();
                        return;
                    }
                    return;
                }

                File file = new File(((MediaItem) activity.mediaItems.get(activity.viewPager.getCurrentItem())).path);

                // A missing file returns silently, with no toast and no change to the list.
                if (file.exists()) {
                    boolean deleted = file.delete();
                    String message;

                    if (deleted) {
                        activity.deleteCurrentItem();
                        message = "Deleted Successfully";
                    } else {
                        // Below Android 11, a failed delete only shows the alternate-method toast.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            try {
                                String filePath = file.getAbsolutePath();
                                android.net.Uri mediaUri = null;

                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    ArrayList<android.net.Uri> deleteRequestUris = new ArrayList<>();
                                    ContentResolver contentResolver = activity.getContentResolver();

                                    android.net.Uri collection;
                                    // The collection is chosen by extension: .mp4, .mkv and .avi
                                    // go to the video table, and any other name to the images
                                    // table.
                                    if (filePath.endsWith(".mp4") || filePath.endsWith(".mkv") || filePath.endsWith(".avi")) {
                                        collection = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                    } else {
                                        collection = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    }

                                    // The row is found by matching the file's absolute path
                                    // against the DATA column.
                                    Cursor cursor = contentResolver.query(collection,
                                            new String[]{android.provider.MediaStore.MediaColumns._ID},
                                            android.provider.MediaStore.MediaColumns.DATA + " = ?",
                                            new String[]{filePath}, null);

                                    if (cursor != null && cursor.moveToFirst()) {
                                        int id = cursor.getInt(cursor.getColumnIndex(android.provider.MediaStore.MediaColumns._ID));
                                        mediaUri = android.net.Uri.withAppendedPath(collection, String.valueOf(id));
                                        deleteRequestUris.add(mediaUri);

                                        try {
                                            PendingIntent pendingIntent;
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                                pendingIntent = android.provider.MediaStore.createDeleteRequest(activity.getContentResolver(), deleteRequestUris);
                                            else
                                                pendingIntent = null;

                                            // The system shows the delete request as a
                                            // confirmation prompt, and the answer reaches the
                                            // activity's result callback with request code 1001,
                                            // so the list entry is not removed here.
                                            IntentSender intentSender = pendingIntent.getIntentSender();
                                            activity.startIntentSenderForResult(intentSender, 1001, null, 0, 0, 0);
                                        } catch (IntentSender.SendIntentException e) {
                                            e.printStackTrace();

                                        }
                                    } else {
                                        // When no row matches, the URI from the activity's
                                        // findMediaUri is deleted directly through the resolver.
                                        contentResolver.delete(activity.findMediaUri(filePath), null, null);
                                    }

                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // This message appears whenever the plain file delete fails, whatever the
                        // later MediaStore steps did.
                        message = "Trying alternate delete method";
                    }
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;

            case 0:
                // Mode 0 is the close control and only dismisses the dialog.
                activity.dialog.dismiss();
        }
    }
}
