/*
 * Runs one of two splash steps, chosen by type. Type 0 shows the app's own promo ad: a progress
 * screen when either of two MyApps flags equals "yes", otherwise an ad dialog. Both paths finish
 * through a SplashRetryCallback. Any other type loads an app-open ad when ads are enabled and
 * passes the result to a SplashAdLoadCallback, or goes straight to the permission checks when ads
 * are off.
 */
package app.ads.actions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.SplashActivity;

import app.ads.AdsManager;
import app.ads.PromoAds;

public final class SplashAdRunnable implements Runnable {
    public final SplashActivity activity;
    public final int type;

    public SplashAdRunnable(SplashActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {

        switch (this.type) {
            case 0:
                this.activity.getClass();
                // equals is called on MyApps.noValue and tstProAds, so both must be non-null here.
                if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                    PromoAds.showProgressThenCallback(this.activity, new SplashRetryCallback(this.activity, 0));
                    return;
                }
                PromoAds.showAdDialog(this.activity, new SplashRetryCallback(this.activity, 1));
                return;
            default:
                this.activity.getClass();
                if (!MyApps.adsShowStatus) {
                    this.activity.checkPermissionsAndProceed();
                } else {
                    // Rotate through the configured app-open ad unit ids
                    int count = AdsManager.appOpenCount + 1;
                    AdsManager.appOpenCount = count;
                    // The counter goes 1 to 5 and picks one id per call. At 5 it resets to 0, so
                    // the sixth call uses admobOpenId again. Any other counter value leaves
                    // appOpenId as it was.
                    if (count == 1) {
                        AdsManager.appOpenId = MyApps.admobOpenId;
                    } else if (count == 2) {
                        AdsManager.appOpenId = MyApps.admobOpenId1;
                    } else if (count == 3) {
                        AdsManager.appOpenId = MyApps.admobOpenId2;
                    } else if (count == 4) {
                        AdsManager.appOpenId = MyApps.admobOpenId3;
                    } else if (count == 5) {
                        AdsManager.appOpenId = MyApps.admobOpenId4;
                        AdsManager.appOpenCount = 0;
                    }
                    // The load is asynchronous, so the splash flow continues from
                    // SplashAdLoadCallback, not from here. appOpenCount is static, so the rotation
                    // carries over between splash runs in the same process.
                    AppOpenAd.load(this.activity, AdsManager.appOpenId, new AdRequest.Builder().build(), new SplashAdLoadCallback(this.activity));
                }
                return;
        }

    }
}
