// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.AdLoader (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/** loadAd never answers, so no native ad is ever handed over. */
public class AdLoader {
    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        /**
         * forNativeAd and withAdListener drop their listeners here, so nothing is ever called
         * back.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }

    public void loadAd(AdRequest adRequest) {
    }
}
