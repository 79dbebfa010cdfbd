package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.socialvideodownload.videodownloader.MyApps;


/**
 * One listener type for several ad formats, chosen by mode. The first constructor serves modes 0
 * to 4, and the shown callers pass 1 for the collapsible banner, 2 for the adaptive banner, 3 for
 * the logged banner and 4 for native ads.
 */
public final class AdListenerAdapter extends AdListener {
    /**
     * activity and layout are typed Object because their types depend on mode. Modes 0 to 4 hold an
     * Activity and a LinearLayout.
     */
    public final Object activity;
    public final Object layout;
    public final int mode;

    public AdListenerAdapter(LinearLayout layout, Activity activity, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.activity = activity;
    }

    /**
     * Every mode defers to the base AdListener, as for closed, impression and opened events.
     */
    public final void onAdClicked() {
        switch (mode) {
            case 1:
                super.onAdClicked();
                return;
            case 2:
                super.onAdClicked();
                return;
            case 3:
                super.onAdClicked();
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    public final void onAdClosed() {

        switch (mode) {
            case 1:
                super.onAdClosed();
                return;
            case 2:
                super.onAdClosed();
                return;
            case 3:
                super.onAdClosed();
                return;
            default:
                super.onAdClosed();
                return;
        }
    }

    /**
     * Modes 0 to 4 show a promo ad in the same layout, and only when MyApps.isForceAds equals
     * "yes". Any other mode does nothing.
     */
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Object activity = this.activity;
        Object layout = this.layout;
        switch (mode) {
            case 0:
                if (MyApps.isForceAds.equals("yes")) {
                    PromoAds.showNativeBannerAd((LinearLayout) layout, (Activity) activity);
                }
                return;
            case 1:
                if (MyApps.isForceAds.equals("yes")) {
                    // A fallback exception is rethrown unchecked, so it leaves the ad callback
                    // instead of being logged.
                    try {
                        PromoAds.showBannerAd((LinearLayout) layout, (Activity) activity);
                        return;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            case 2:
                if (MyApps.isForceAds.equals("yes")) {
                    try {
                        PromoAds.showBannerAd((LinearLayout) layout, (Activity) activity);
                        return;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            case 3:
                if (MyApps.isForceAds.equals("yes")) {
                    try {
                        PromoAds.showBannerAd((LinearLayout) layout, (Activity) activity);
                        return;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            case 4:
                if (MyApps.isForceAds.equals("yes")) {
                    try {
                        PromoAds.showNativeAd((LinearLayout) layout
                                ,
                                (Activity) activity
                        );
                        return;
                    } catch (Exception e2) {
                        throw new RuntimeException(e2);
                    }
                }
                return;
            default:
                return;
        }
    }

    public final void onAdImpression() {
        switch (mode) {
            case 1:
                super.onAdImpression();
                return;
            case 2:
                super.onAdImpression();
                return;
            case 3:
                super.onAdImpression();
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    /**
     * Mode 5 (no constructor gives it) ignores this event.
     */
    public final void onAdLoaded() {
        switch (this.mode) {
            case 1:
                super.onAdLoaded();
                return;
            case 5:
                return;
            default:
                super.onAdLoaded();
                return;
        }
    }

    public final void onAdOpened() {
        switch (mode) {
            case 1:
                super.onAdOpened();
                return;
            case 2:
                super.onAdOpened();
                return;
            case 3:
                super.onAdOpened();
                return;
            default:
                super.onAdOpened();
                return;
        }
    }


}
