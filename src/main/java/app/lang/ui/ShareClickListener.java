/*
 * Shares one thumbnail's file from the options popup through a FileProvider content URI, then
 * dismisses the popup whether or not the file existed.
 */
package app.lang.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import app.model.MediaItem;

public final class ShareClickListener implements View.OnClickListener {

    public final ThumbnailAdapter owner;
    public final MediaItem item;
    public final PopupWindow window;

    public ShareClickListener(ThumbnailAdapter owner, MediaItem item, PopupWindow window) {
        this.owner = owner;
        this.item = item;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        String path = this.item.path;
        // A path containing .mp4 anywhere counts as video: /a/b.mp4 does and /a/b.jpg does not.
        boolean isVideo = path.contains(".mp4");
        File file = new File(path);
        Activity activity = owner.activity;

        if (file.exists()) {
            Context context = activity.getApplicationContext();
            // The authority is the package name plus .provider; it must match a FileProvider
            // authority declared in the manifest, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            if (isVideo) {
                intent.setType("*/*");
            } else {
                intent.setType("image/*");
            }

            // The read grant lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", uri);
            if (isVideo) {
                activity.startActivity(intent);
            } else {
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            }
        } else {
            Toast.makeText(activity, "File not found", Toast.LENGTH_SHORT).show();
        }

        this.window.dismiss();
    }
}
