// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.LoadAdError (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** No response info exists: nothing was ever requested. */
    public Object getResponseInfo() {
        return null;
    }
}
