// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.interstitial.InterstitialAd (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    /** Never answers: the app's failure handler reloads at once, so an answer would loop. */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
    }

    /**
     * Shows nothing, unlike the SDK's full-screen display.
     */
    public void show(Activity activity) {
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }
}
