/*
 * Resumes the activity's download by calling startDownload() on every ad outcome (dismiss, failure
 * or completion), so the download goes ahead whether or not an ad was shown. The type field
 * changes nothing; case 1 and the default act alike.
 */
package app.ads.actions;

import com.drasavik.socialvideodownload.videodownloader.InstaActivity;

import app.ads.ActionCallback;
import app.ads.ActivityCompletionCallback;
import app.ads.AdCallback;

public final class InstaRetryCallback implements ActionCallback, AdCallback, ActivityCompletionCallback {

    public final InstaActivity activity;
    public final int type;

    public InstaRetryCallback(InstaActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.startDownload();
    }

    @Override
    public final void onFailure() {
        this.activity.startDownload();
    }

    @Override
    public final void onComplete() {

        switch (this.type) {
            case 1:
                this.activity.startDownload();
                return;
            default:
                this.activity.startDownload();
                return;
        }

    }
}
