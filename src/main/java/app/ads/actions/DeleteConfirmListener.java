package app.ads.actions;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.drasavik.socialvideodownload.videodownloader.VideoPreviewStatusActivity;

import java.io.File;

import app.model.FileEntry;

/**
 * Handles the delete dialog built by VideoPreviewClickListener. Both buttons dismiss the dialog
 * first.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    // 0 only closes the dialog, otherwise deletes the current item.
    public final int mode;
    public final VideoPreviewStatusActivity activity;
    public final Dialog dialog;

    public DeleteConfirmListener(VideoPreviewStatusActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                VideoPreviewStatusActivity videoPreviewStatusActivity = this.activity;
                // Downloaded items are plain files, the others are document URIs.
                if (videoPreviewStatusActivity.downloadStatus.equals("download")) {
                    // This deletes whatever item the pager shows at click time.
                    File file = new File(((FileEntry) videoPreviewStatusActivity.mediaItems.get(videoPreviewStatusActivity.viewPager.getCurrentItem())).path);
                    if (file.exists() && file.delete()) {
                        // The list entry is removed and the toast shown only when the file existed
                        // beforehand and delete() succeeded.
                        videoPreviewStatusActivity.deleteCurrentItem();
                        Toast.makeText(videoPreviewStatusActivity, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A missing or undeleted file leaves the list unchanged and shows no message.
                    return;
                }
                // Items outside "download" hold content URI strings, and document wraps
                // exactly that one document.
                DocumentFile document = DocumentFile.fromSingleUri(videoPreviewStatusActivity, Uri.parse(((FileEntry) videoPreviewStatusActivity.mediaItems.get(videoPreviewStatusActivity.viewPager.getCurrentItem())).path));
                if (document.exists() && document.delete()) {
                    // This branch shows no toast, unlike the file branch.
                    videoPreviewStatusActivity.deleteCurrentItem();
                    return;
                }
                return;
        }
    }
}
