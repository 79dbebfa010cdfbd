package app.ads.actions;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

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
        int i = this.mode;
        String str = "video/*";
        VideoPreviewStatusActivity videoPreviewStatusActivity = this.activity;
        int i2 = 0;
        switch (i) {
            case 0:
                int i3 = VideoPreviewStatusActivity.DEFAULT_POSITION;
                videoPreviewStatusActivity.onBackPressed();
                return;
            case 1:
                // Delete and share act on the item the pager currently shows. If no items are
                // left, the screen closes instead.
                if (videoPreviewStatusActivity.mediaItems.size() > 0) {
                    Dialog dialog = new Dialog(videoPreviewStatusActivity);
                    dialog.setContentView(R.layout.dialog_delete);
                    // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own
                    // background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.ll_close);
                    AppCompatButton appCompatButton = (AppCompatButton) dialog.findViewById(R.id.btn_delete);
                    // Both dialog buttons use DeleteConfirmListener: mode 0 only dismisses, mode 1
                    // also deletes.
                    linearLayout.setOnClickListener(new DeleteConfirmListener(videoPreviewStatusActivity, dialog, i2));
                    appCompatButton.setOnClickListener(new DeleteConfirmListener(videoPreviewStatusActivity, dialog, 1));
                    dialog.show();
                    return;
                }
                videoPreviewStatusActivity.finish();
                return;
            case 2:
                if (videoPreviewStatusActivity.mediaItems.size() > 0) {
                    boolean isVideo = AppInitializer.isVideo(videoPreviewStatusActivity, ((FileEntry) videoPreviewStatusActivity.mediaItems.get(videoPreviewStatusActivity.viewPager.getCurrentItem())).path);
                    String str2 = ((FileEntry) videoPreviewStatusActivity.mediaItems.get(videoPreviewStatusActivity.viewPager.getCurrentItem())).path;
                    String string = videoPreviewStatusActivity.getString(R.string.app_name);
                    String str3 = "Download the app and Your favorite reels, clips, & Hashtags — always with you. " + string + "https://play.google.com/store/apps/details?id=" + videoPreviewStatusActivity.getPackageName();
                    Intent intent = new Intent("android.intent.action.SEND");
                    if (!isVideo) {
                        str = "image/*";
                    }
                    intent.setType(str);
                    // Content URIs are shared as they are. Plain paths go through FileProvider
                    // under the authority "<package>.provider", which must match a declared
                    // provider or getUriForFile throws.
                    Uri parse = str2.startsWith("content") ? Uri.parse(str2) : FileProvider.getUriForFile(videoPreviewStatusActivity, videoPreviewStatusActivity.getPackageName() + ".provider", new File(str2));
                    intent.putExtra("android.intent.extra.TEXT", str3);
                    intent.putExtra("android.intent.extra.STREAM", parse);
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
                    // the stream URI.
                    intent.addFlags(1);
                    videoPreviewStatusActivity.startActivity(intent);
                    return;
                }
                videoPreviewStatusActivity.finish();
                return;
            default:
                if (videoPreviewStatusActivity.mediaItems.size() > 0) {
                    boolean isVideo2 = AppInitializer.isVideo(videoPreviewStatusActivity, ((FileEntry) videoPreviewStatusActivity.mediaItems.get(videoPreviewStatusActivity.viewPager.getCurrentItem())).path);
                    String str4 = ((FileEntry) videoPreviewStatusActivity.mediaItems.get(videoPreviewStatusActivity.viewPager.getCurrentItem())).path;
                    String string2 = videoPreviewStatusActivity.getString(R.string.app_name);
                    String str5 = "Download the app and Your favorite reels, clips, & Hashtags — always with you. " + string2 + "https://play.google.com/store/apps/details?id=" + videoPreviewStatusActivity.getPackageName();
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    if (!isVideo2) {
                        str = "image/*";
                    }
                    intent2.setType(str);
                    Uri parse2 = str4.startsWith("content") ? Uri.parse(str4) : FileProvider.getUriForFile(videoPreviewStatusActivity, videoPreviewStatusActivity.getPackageName() + ".provider", new File(str4));
                    intent2.putExtra("android.intent.extra.TEXT", str5);
                    intent2.putExtra("android.intent.extra.STREAM", parse2);
                    intent2.addFlags(1);
                    // This is the same share as case 2, limited to the WhatsApp package.
                    // startActivity throws ActivityNotFoundException when no activity in that
                    // package accepts the intent.
                    intent2.setPackage("com.whatsapp");
                    videoPreviewStatusActivity.startActivity(intent2);
                    return;
                }
                videoPreviewStatusActivity.finish();
                return;
        }
    }
}
