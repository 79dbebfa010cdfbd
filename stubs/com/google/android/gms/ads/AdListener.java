// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.AdListener (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
