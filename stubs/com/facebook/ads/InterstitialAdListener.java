// Plain stand-in for the Meta Audience Network SDK class com.facebook.ads.InterstitialAdListener (an ad/analytics SDK that is not served); it never fills an ad.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
