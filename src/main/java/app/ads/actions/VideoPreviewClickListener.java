/*
 * Acts on the media item at viewPager's current position in the activity's mediaItems, the same
 * item DeleteConfirmListener removes. The back mode calls onBackPressed. The delete mode builds a
 * dialog and gives its two controls DeleteConfirmListener instances that share that dialog. The
 * two share modes build the same ACTION_SEND intent from the item's path, and the last mode also
 * pins it to WhatsApp. The delete and share modes check mediaItems first and finish the activity
 * when it is empty, so the current index is read only when at least one item exists.
 */
package app.ads.actions;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;

import com.drasavik.socialvideodownload.videodownloader.R;
import com.drasavik.socialvideodownload.videodownloader.VideoPreviewStatusActivity;

import java.io.File;

import app.core.AppInitializer;
import app.model.FileEntry;

/**
 * Handles the buttons of the media preview screen. Each button gets its own instance, and
 * mode picks the branch.
 */
public final class VideoPreviewClickListener implements View.OnClickListener {

    // Selects the action: 0 back, 1 delete, 2 share, otherwise share to WhatsApp.
    public final int mode;
    public final VideoPreviewStatusActivity activity;

    public VideoPreviewClickListener(VideoPreviewStatusActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String mimeType = "video/*";
        VideoPreviewStatusActivity videoPreviewStatusActivity = this.activity;
        // closeMode 0 makes the close area only dismiss the dialog, while the delete button passes
        // 1 so it deletes the current item.
        int closeMode = 0;
        switch (mode) {
            case 0:
                videoPreviewStatusActivity.onBackPressed();
                return;
            case 1:
                if (videoPreviewStatusActivity.mediaItems.size() > 0) {
                    Dialog dialog = new Dialog(videoPreviewStatusActivity);
                    dialog.setContentView(R.layout.dialog_delete);
                    // A transparent window, so only the dialog layout's own background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Both ids must exist in dialog_delete, or findViewById returns null and
                    // setting the listener throws.
                    LinearLayout closeLayout = (LinearLayout) dialog.findViewById(R.id.ll_close);
                    AppCompatButton deleteButton = (AppCompatButton) dialog.findViewById(R.id.btn_delete);
                    closeLayout.setOnClickListener(new DeleteConfirmListener(videoPreviewStatusActivity, dialog, closeMode));
                    deleteButton.setOnClickListener(new DeleteConfirmListener(videoPreviewStatusActivity, dialog, 1));
                    dialog.show();
                    return;
                }
                // An empty list leaves nothing to delete or share, so the screen closes instead.
                videoPreviewStatusActivity.finish();
                return;
            case 2:
                if (videoPreviewStatusActivity.mediaItems.size() > 0) {
                    // isVideo receives the full path or content URI string here, not just a file
                    // name.
                    boolean isVideo = AppInitializer.isVideo(videoPreviewStatusActivity, ((FileEntry) videoPreviewStatusActivity.mediaItems.get(videoPreviewStatusActivity.viewPager.getCurrentItem())).path);
                    String path = ((FileEntry) videoPreviewStatusActivity.mediaItems.get(videoPreviewStatusActivity.viewPager.getCurrentItem())).path;
                    String appName = videoPreviewStatusActivity.getString(R.string.app_name);
                    // The app name is joined straight onto the store link with no space between
                    // them, and the link's id parameter is this app's package name.
                    String shareText = "Download the app and Your favorite reels, clips, & Hashtags — always with you. " + appName + "https://play.google.com/store/apps/details?id=" + videoPreviewStatusActivity.getPackageName();
                    Intent intent = new Intent("android.intent.action.SEND");
                    if (!isVideo) {
                        mimeType = "image/*";
                    }
                    intent.setType(mimeType);
                    // Paths starting with content are already URIs and are sent as they are. Plain
                    // file paths go through the FileProvider whose authority is the package name
                    // plus .provider. That provider must be declared with a path covering the
                    // file, or getUriForFile throws IllegalArgumentException.
                    Uri uri = path.startsWith("content") ? Uri.parse(path) : FileProvider.getUriForFile(videoPreviewStatusActivity, videoPreviewStatusActivity.getPackageName() + ".provider", new File(path));
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    // EXTRA_STREAM carries the media itself and EXTRA_TEXT the promotional line; a
                    // receiving app may use either one or both.
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // The read grant lets the receiving app read the stream URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    videoPreviewStatusActivity.startActivity(intent);
                    return;
                }
                videoPreviewStatusActivity.finish();
                return;
            default:
                if (videoPreviewStatusActivity.mediaItems.size() > 0) {
                    // Identical to mode 2 up to setPackage, so any change to the shared content
                    // must be made in both branches.
                    boolean isVideo = AppInitializer.isVideo(videoPreviewStatusActivity, ((FileEntry) videoPreviewStatusActivity.mediaItems.get(videoPreviewStatusActivity.viewPager.getCurrentItem())).path);
                    String path = ((FileEntry) videoPreviewStatusActivity.mediaItems.get(videoPreviewStatusActivity.viewPager.getCurrentItem())).path;
                    String appName = videoPreviewStatusActivity.getString(R.string.app_name);
                    String shareText = "Download the app and Your favorite reels, clips, & Hashtags — always with you. " + appName + "https://play.google.com/store/apps/details?id=" + videoPreviewStatusActivity.getPackageName();
                    Intent intent = new Intent("android.intent.action.SEND");
                    if (!isVideo) {
                        mimeType = "image/*";
                    }
                    intent.setType(mimeType);
                    Uri uri = path.startsWith("content") ? Uri.parse(path) : FileProvider.getUriForFile(videoPreviewStatusActivity, videoPreviewStatusActivity.getPackageName() + ".provider", new File(path));
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // setPackage delivers the intent only to WhatsApp rather than to any app that
                    // accepts ACTION_SEND. If that package cannot take it, startActivity throws
                    // ActivityNotFoundException.
                    intent.setPackage("com.whatsapp");
                    videoPreviewStatusActivity.startActivity(intent);
                    return;
                }
                videoPreviewStatusActivity.finish();
                return;
        }
    }
}
