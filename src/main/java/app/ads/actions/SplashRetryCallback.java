/*
 * Continues the splash flow once a promo ad is done, by calling checkPermissionsAndProceed.
 * SplashAdRunnable passes 0 for the progress path and 1 for the dialog path, but both branches act
 * the same.
 */
package app.ads.actions;

import com.drasavik.socialvideodownload.videodownloader.SplashActivity;

import app.ads.AdCallback;

public final class SplashRetryCallback implements AdCallback {

    public final SplashActivity activity;
    public final int type;

    public SplashRetryCallback(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onComplete() {

        switch (this.type) {
            case 1:
                this.activity.checkPermissionsAndProceed();
                return;
            default:
                this.activity.checkPermissionsAndProceed();
                return;
        }

    }
}
