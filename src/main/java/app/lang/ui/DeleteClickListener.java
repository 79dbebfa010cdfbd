/*
 * Runs the two steps of deleting a ThumbnailAdapter item's file. A listener built with the popup
 * constructor (mode 0) replaces the options popup with a confirmation dialog. That dialog's delete
 * button gets a listener built with the dialog constructor (mode 1). The mode 1 listener closes
 * the dialog and deletes the file at owner.items[position]. On Android 11 and later it goes
 * through MediaStore, where the user must approve; on older versions it scans the path and deletes
 * the row the scan reports.
 */
package app.lang.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.listeners.ScreenClickListener;

import com.drasavik.socialvideodownload.videodownloader.R;

import java.io.File;
import java.util.ArrayList;

import app.model.MediaItem;

public final class DeleteClickListener implements View.OnClickListener {

    /**
     * Set by the constructor: 0 for the popup step and 1 for the delete step. onClick treats every
     * value other than 0 as the delete step.
     */
    public final int mode;
    /**
     * Index into owner.items, taken when the listener was built; it must still name the same item
     * when the delete runs.
     */
    public final int position;
    public final ThumbnailAdapter owner;
    /**
     * Holds the PopupWindow in mode 0 and the Dialog otherwise; onClick casts it back by mode.
     */
    public final Object target;


    public DeleteClickListener(ThumbnailAdapter owner, Dialog target, int position) {
        this.mode = 1;
        this.owner = owner;
        this.target = target;
        this.position = position;
    }

    public DeleteClickListener(ThumbnailAdapter owner, int position, PopupWindow target) {
        super();
        this.mode = 0;
        this.owner = owner;
        this.position = position;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0: {
                PopupWindow popupWindow = (PopupWindow) target;
                Dialog dialog = new Dialog(owner.activity);
                dialog.setContentView(R.layout.dialog_delete);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                View closeButton = (LinearLayout) dialog.findViewById(R.id.ll_close);
                View deleteButton = (AppCompatButton) dialog.findViewById(R.id.btn_delete);
                closeButton.setOnClickListener(new ScreenClickListener(dialog, 13));
                // The mode 1 listener gets this dialog, so confirming dismisses it and deletes the
                // same position.
                deleteButton.setOnClickListener(new DeleteClickListener(owner, dialog, position));
                dialog.show();
                popupWindow.dismiss();
                break;
            }
            default: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                ArrayList items = owner.items;
                File file = new File(((MediaItem) items.get(position)).path);
                int sdkInt = Build.VERSION.SDK_INT;
                Context context = owner.activity;
                if (sdkInt >= Build.VERSION_CODES.R) {
                    // Android 11+ deletes through a MediaStore delete request
                    String absolutePath = file.getAbsolutePath();
                    ArrayList<Uri> uris = new ArrayList<>();

                    try {
                        ContentResolver contentResolver = context.getContentResolver();
                        // The collection comes from the extension: paths ending in .mp4, .mkv or
                        // .avi use the video table and any other path the image table, so /x/a.mkv
                        // goes to Video and /x/a.jpg to Images.
                        Uri contentUri = !absolutePath.endsWith(".mp4") && !absolutePath.endsWith(".mkv")
                                && !absolutePath.endsWith(".avi") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        Cursor cursor = contentResolver.query(contentUri, new String[] {"_id"}, "_data = ?",
                                new String[] {absolutePath}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // Only the first matching row is used; its _id is appended to the
                            // collection URI, so id 42 yields that URI plus /42.
                            uris.add(Uri.withAppendedPath(contentUri,
                                    String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))));

                            try {
                                IntentSender intentSender = sdkInt >= Build.VERSION_CODES.R
                                        ? MediaStore.createDeleteRequest(context.getContentResolver(), uris)
                                        .getIntentSender() : null;
                                // createDeleteRequest only builds a system prompt; the file is
                                // removed if the user accepts, and the outcome returns to the
                                // activity under request code 1001.
                                owner.activity.startIntentSenderForResult(intentSender, 1001, null, 0, 0, 0);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // When no row matches the path, the URI returned by owner.findMediaUri
                            // is deleted directly instead.
                            contentResolver.delete(owner.findMediaUri(absolutePath), null, null);
                        }

                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in the lookup or the delete ends in this error toast; this
                        // branch never removes the item from the list.
                        Toast.makeText(context, context.getString(R.string.delete_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ContentResolver contentResolver = context.getContentResolver();
                    // Below Android 11 the path is scanned first so that MediaStore holds a row
                    // for it; ScanDeleteListener deletes that row when the asynchronous scan
                    // completes.
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new ScanDeleteListener(contentResolver));
                    // The entry is removed and its row animated out right away, without waiting
                    // for the scan.
                    items.remove(position);
                    owner.notifyItemRemoved(position);
                    Toast.makeText(context, "Deleted permanently", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
