// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.nativead.NativeAdView (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
