/*
 * Handles the preview screen's toolbar clicks, with the mode choosing an action on the media item
 * at the pager's current position. Mode 0 goes back, and mode 1 saves the current item and reports
 * success or failure in a toast. Mode 2 shares the item, and any other mode opens a
 * delete-confirmation dialog whose buttons use PreviewDeleteClickListener. Every mode except 0
 * closes the screen instead when the media list is empty.
 */
package app.ads.actions;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;

import com.drasavik.socialvideodownload.videodownloader.PreviewActivity;
import com.drasavik.socialvideodownload.videodownloader.R;

import java.io.File;
import java.net.URLConnection;

import app.download.DownloadUtils;
import app.model.MediaItem;

public final class PreviewClickListener implements View.OnClickListener {

    public final int mode;
    public final PreviewActivity activity;

    public PreviewClickListener(PreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreviewActivity activity = this.activity;

        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The pager's current position indexes mediaItems directly, so the pager and the
                // list must keep the same length and order.
                if (activity.mediaItems.size() > 0) {
                    try {

                        String path = ((MediaItem) activity.mediaItems.get(activity.viewPager.getCurrentItem())).path;
                        // The isWApp extra from the launching intent, false when absent, is passed
                        // to saveMedia unchanged.
                        boolean isWApp = activity.getIntent().getBooleanExtra("isWApp", false);
                        DownloadUtils.saveMedia(activity, path, isWApp);
                        Toast.makeText(activity, activity.getResources().getString(R.string.status_save_success), Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e) {
                        // Any exception during the save becomes a long toast instead of a crash.
                        Toast.makeText(activity, activity.getResources().getString(R.string.sry_we_cant_move_this_file), Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    activity.finish();
                    return;
                }
            case 2:
                if (activity.mediaItems.size() > 0) {
                    String itemPath = ((MediaItem) activity.mediaItems.get(activity.viewPager.getCurrentItem())).path;
                    Uri uri = Uri.parse(itemPath);

                    String mimeType;
                    if (itemPath.startsWith("content"))
                        mimeType = activity.getContentResolver().getType(uri);
                    else {
                        mimeType = URLConnection.guessContentTypeFromName(itemPath);
                    }
                    boolean isVideo = mimeType != null && mimeType.startsWith("video");
                    String sharePath = ((MediaItem) activity.mediaItems.get(activity.viewPager.getCurrentItem())).path;

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    if (isVideo) shareIntent.setType("video/*");
                    else shareIntent.setType("image/*");

                    Uri shareUri;
                    // A plain file path is wrapped as a FileProvider URI under the package name
                    // plus ".provider", because recent Android versions don't let raw file URIs be
                    // passed to other apps. Content URIs are passed as they are.
                    if (sharePath.startsWith("content"))
                        shareUri = Uri.parse(sharePath);
                    else
                        shareUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(sharePath));

                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    // The read grant lets the receiving app open the URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    return;
                } else {
                    activity.finish();
                    return;
                }
            default:
                if (activity.mediaItems.size() > 0) {
                    Dialog dialog = new Dialog(activity);
                    // The dialog is stored on the activity so that PreviewDeleteClickListener can
                    // dismiss it from either button.
                    activity.dialog = dialog;
                    dialog.setContentView(R.layout.dialog_delete);
                    // A transparent window background lets only the layout's own shape show.
                    activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    LinearLayout closeLayout = activity.dialog.findViewById(R.id.ll_close);
                    AppCompatButton deleteButton = activity.dialog.findViewById(R.id.btn_delete);
                    closeLayout.setOnClickListener(new PreviewDeleteClickListener(activity, 0));
                    deleteButton.setOnClickListener(new PreviewDeleteClickListener(activity, 1));
                    activity.dialog.show();
                    return;
                } else {
                    activity.finish();
                    return;
                }
        }
    }
}
