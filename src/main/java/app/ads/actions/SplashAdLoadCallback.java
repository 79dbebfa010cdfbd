/*
 * Receives the result of loading an app-open ad for the splash screen. On failure it clears the
 * activity's ad and continues through checkAdsAndProceed. On success it stores the ad, attaches an
 * AppOpenContentCallback of type 0 that points back to this object, and shows the ad unless the
 * activity is finishing.
 */
package app.ads.actions;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.drasavik.socialvideodownload.videodownloader.SplashActivity;

public final class SplashAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        SplashActivity splashActivity = this.activity;
        splashActivity.appOpenAd = null;
        Log.e("AppOpenAd", "Ad failed to load: " + loadAdError.getMessage());
        splashActivity.checkAdsAndProceed();
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        SplashActivity splashActivity = this.activity;
        splashActivity.appOpenAd = appOpenAd;
        // The content callback is attached before show() so that dismissal and show failure reach
        // the splash flow; it reaches the activity through this object.
        appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this, 0));
        // If the activity is finishing, the ad stays stored but is not shown, and no further step
        // is taken here.
        if (splashActivity.appOpenAd == null || splashActivity.isFinishing()) {
            return;
        }
        splashActivity.appOpenAd.show(splashActivity);
    }
}
