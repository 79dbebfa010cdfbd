// Plain stand-in for the Google Mobile Ads SDK (AdMob) class com.google.android.gms.ads.AdView (an ad/analytics SDK that is not served); it never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty view: loadAd never answers, so no banner is ever shown. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * These setters ignore their values here; the SDK keeps them for loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
