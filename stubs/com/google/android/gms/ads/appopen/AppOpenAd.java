// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.appopen.AppOpenAd (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    /** Answers at once with a failure (no fill), so the splash moves on. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill: the ad SDK is a stand-in."));
    }

    /**
     * Shows nothing, whereas the SDK displays the ad full screen.
     */
    public void show(Activity activity) {
    }

    /**
     * Drops the callback, which the SDK keeps.
     */
    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
