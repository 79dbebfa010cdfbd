// Plain stand-in for the Meta Audience Network SDK class com.facebook.ads.InterstitialAd (an ad/analytics SDK that is not served); it never fills an ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** Never answers: the app's error handler reloads at once, so an answer would loop. */
    public void loadAd(InterstitialLoadAdConfig config) {
    }

    /**
     * Always false here; the SDK shows a loaded ad and reports true, and isAdLoaded turns true
     * once one loads.
     */
    public boolean show() {
        return false;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public static class InterstitialAdLoadConfigBuilder {
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig();
        }
    }

    public static class InterstitialLoadAdConfig {
    }
}
