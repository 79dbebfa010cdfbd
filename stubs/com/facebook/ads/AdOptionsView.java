// Plain stand-in for the Meta Audience Network SDK class com.facebook.ads.AdOptionsView (an ad/analytics SDK that is not served); it never fills an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    /**
     * Shows nothing here, unlike the SDK's AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
