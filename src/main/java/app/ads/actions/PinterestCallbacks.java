/*
 * Implements the three ad-callback interfaces for PinterestActivity so that whichever of
 * onSuccess, onFailure or onComplete the ad code calls, activity.startDownload() runs. The ad's
 * outcome never decides whether the download starts.
 */
package app.ads.actions;

import app.ads.ActionCallback;
import app.ads.ActivityCompletionCallback;
import app.ads.AdCallback;

import com.drasavik.socialvideodownload.videodownloader.PinterestActivity;

public final class PinterestCallbacks implements ActionCallback, AdCallback, ActivityCompletionCallback {
    public final int mode;
    public final PinterestActivity activity;

    public PinterestCallbacks(PinterestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        activity.startDownload();
    }

    @Override
    public final void onFailure() {
        activity.startDownload();
    }

    @Override
    public final void onComplete() {
        // Both branches call startDownload, so mode has no effect on the result.
        switch (mode) {
            case 0: {
                activity.startDownload();
                break;
            }
            default: {
                activity.startDownload();
                break;
            }
        }
    }
}
