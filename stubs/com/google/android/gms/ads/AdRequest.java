// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.AdRequest (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        /**
         * Drops the extras here, unlike the SDK.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
