/*
 * Reacts to full-screen ad events for three callers, chosen by type. Type 0 is the splash screen,
 * reached through a SplashAdLoadCallback in target. Type 1 works only on the static AdsManager
 * callback and interstitial slot. Any other type treats target as an AppOpenManager. On dismissal
 * each caller clears its held ad and resumes its own flow; click and impression events only defer
 * to the base class.
 */
package app.ads.actions;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.drasavik.socialvideodownload.videodownloader.SplashActivity;
import com.drasavik.socialvideodownload.videodownloader.adsControl.AppOpenManager;

import app.ads.AdsManager;

public final class AppOpenContentCallback extends FullScreenContentCallback {

    /**
     * Cast according to type, so it must match: a SplashAdLoadCallback for 0, an AppOpenManager
     * for any type other than 0 and 1. Type 1 never reads it.
     */
    public final Object target;
    public final int type;

    public AppOpenContentCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAdClicked() {

        switch (this.type) {
            case 0:
                super.onAdClicked();
                return;
            default:
                super.onAdClicked();
                return;
        }

    }

    @Override
    public final void onAdDismissedFullScreenContent() {

        switch (this.type) {
            case 0:
                // The splash activity is reached through the load callback that built this object;
                // its ad is cleared before the permission checks run.
                SplashActivity splashActivity = ((SplashAdLoadCallback) this.target).activity;
                splashActivity.appOpenAd = null;
                splashActivity.checkPermissionsAndProceed();
                return;
            case 1:
                Log.d("TAG", "The ad was dismissed.");
                // AdsManager.adCallback is static and must be set before a type 1 ad is dismissed,
                // or this call throws a NullPointerException.
                AdsManager.adCallback.onDismiss();
                return;
            default:
                AppOpenManager appOpenManager = (AppOpenManager) this.target;
                // The ad and the showing flag are both cleared before loadAd() requests a new one;
                // the flag was set true in onAdShowedFullScreenContent.
                appOpenManager.appOpenAd = null;
                AppOpenManager.isAdShowing = false;
                appOpenManager.loadAd();
                return;
        }

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {

        switch (this.type) {
            case 0:
                SplashAdLoadCallback loadCallback = (SplashAdLoadCallback) this.target;
                loadCallback.activity.appOpenAd = null;
                Log.e("AppOpenAd", "Ad failed to show: " + adError.getMessage());
                // A show failure goes to checkAdsAndProceed, while a dismissal goes to
                // checkPermissionsAndProceed.
                loadCallback.activity.checkAdsAndProceed();
                return;
            case 1:
                Log.d("TAG", "The ad failed to show.");
                AdsManager.interstitialAd = null;
                return;
            // For the AppOpenManager case a show failure changes nothing, so isAdShowing keeps its
            // current value.
            default:
                return;
        }

    }

    @Override
    public final void onAdImpression() {

        switch (this.type) {
            case 0:
                super.onAdImpression();
                return;
            default:
                super.onAdImpression();
                return;
        }

    }

    @Override
    public final void onAdShowedFullScreenContent() {

        switch (this.type) {
            case 0:
                super.onAdShowedFullScreenContent();
                return;
            case 1:
                // Type 1 drops the interstitial reference as soon as the ad is shown, as it does
                // on a show failure.
                AdsManager.interstitialAd = null;
                Log.d("TAG", "The ad was shown.");
                return;
            default:
                AppOpenManager.isAdShowing = true;
                return;
        }

    }
}
