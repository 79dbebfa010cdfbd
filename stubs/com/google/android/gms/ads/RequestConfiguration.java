// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.RequestConfiguration (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        /**
         * Ignores the IDs, which the SDK's builder keeps.
         */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
