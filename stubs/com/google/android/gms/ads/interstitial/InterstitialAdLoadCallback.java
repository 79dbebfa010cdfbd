// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
