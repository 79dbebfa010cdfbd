// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.FullScreenContentCallback (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
