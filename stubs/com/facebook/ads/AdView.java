// Plain stand-in for the Meta Audience Network SDK class com.facebook.ads.AdView (an ad/analytics SDK that is not served); it never fills an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty view: loadAd never answers, so no banner is ever shown. */
public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
