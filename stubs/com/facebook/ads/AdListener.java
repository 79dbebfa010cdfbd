// Plain stand-in for the Meta Audience Network SDK class com.facebook.ads.AdListener (an ad/analytics SDK that is not served); it never fills an ad.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
