// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.AdSize (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /**
     * Ignores width here; the SDK sizes from it.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
