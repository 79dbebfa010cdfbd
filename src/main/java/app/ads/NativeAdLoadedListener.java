/*
 * When a native ad finishes loading, stores the ad and a new, empty NativeAdView in AdsManager's
 * static fields. It then puts that view into the container in place of whatever the container
 * held.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Keeps a loaded AdMob native ad and puts a fresh NativeAdView into the container.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final LinearLayout container;

    public NativeAdLoadedListener(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        AdsManager.nativeAd = ad;
        AdsManager.nativeAdView = new NativeAdView(activity);
        // Clearing first keeps a single ad view in the container when loads repeat, and each load
        // overwrites the previous static ad and view.
        container.removeAllViews();
        container.addView(AdsManager.nativeAdView);
    }
}
