// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.VideoOptions (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * Flag ignored; the SDK's builder records it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
