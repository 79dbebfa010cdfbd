package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zzf;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.formats.zzi;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.internal.ads.zzbgr;
import com.drasavik.socialvideodownload.videodownloader.MyApps;

import app.mediation.UnifiedAdWrapper;

/**
 * One listener type for several ad formats, chosen by mode. The first constructor serves modes 0
 * to 4, and the shown callers pass 1 for the collapsible banner, 2 for the adaptive banner, 3 for
 * the logged banner and 4 for native ads. The second constructor always uses mode 5 and forwards
 * events to a MediationNativeListener.
 */
public final class AdListenerAdapter extends AdListener implements zzi, zzg, zzf {
    /**
     * callback and host are typed Object because their types depend on mode. Modes 0 to 4 hold an
     * Activity and a LinearLayout. Mode 5 holds a MediationNativeListener and an
     * AbstractAdViewAdapter. A mismatched mode fails at the cast with ClassCastException.
     */
    public final Object callback;
    public final Object host;
    public final int mode;

    public AdListenerAdapter(LinearLayout layout, Activity activity, int mode) {
        this.mode = mode;
        this.host = layout;
        this.callback = activity;
    }

    /**
     * Only mode 5 forwards the click. Every other mode defers to the base AdListener, and the same
     * split holds for closed, impression and opened events.
     */
    public final void onAdClicked() {
        int i = this.mode;
        Object obj = this.callback;
        switch (i) {
            case 1:
                super.onAdClicked();
                return;
            case 2:
                super.onAdClicked();
                return;
            case 3:
                super.onAdClicked();
                return;
            case 5:
                ((MediationNativeListener) obj).onAdClicked((AbstractAdViewAdapter) this.host);
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    public final void onAdClosed() {
        int i = this.mode;
        Object obj = this.callback;

        switch (i) {
            case 1:
                super.onAdClosed();
                return;
            case 2:
                super.onAdClosed();
                return;
            case 3:
                super.onAdClosed();
                return;
            case 5:
                ((MediationNativeListener) obj).onAdClosed((AbstractAdViewAdapter) this.host);
                return;
            default:
                super.onAdClosed();
                return;
        }
    }

    /**
     * Modes 0 to 4 show a promo ad in the same layout, and only when MyApps.pendingFlag equals
     * "yes". Any other mode counts as mediation, so an object built by the first constructor with
     * a mode outside 0 to 4 fails at the cast here.
     */
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = this.mode;
        Object obj = this.callback;
        Object obj2 = this.host;
        switch (i) {
            case 0:
                if (MyApps.pendingFlag.equals("yes")) {
                    PromoAds.showNativeBannerAd((LinearLayout) obj2, (Activity) obj);
                }
                return;
            case 1:
                if (MyApps.pendingFlag.equals("yes")) {
                    // A fallback exception is rethrown unchecked, so it leaves the ad callback
                    // instead of being logged.
                    try {
                        PromoAds.showBannerAd((LinearLayout) obj2, (Activity) obj);
                        return;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            case 2:
                if (MyApps.pendingFlag.equals("yes")) {
                    try {
                        PromoAds.showBannerAd((LinearLayout) obj2, (Activity) obj);
                        return;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            case 3:
                if (MyApps.pendingFlag.equals("yes")) {
                    try {
                        PromoAds.showBannerAd((LinearLayout) obj2, (Activity) obj);
                        return;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            case 4:
                if (MyApps.pendingFlag.equals("yes")) {
                    try {
                        PromoAds.showNativeAd((LinearLayout) obj2
                                ,
                                (Activity) obj
                        );
                        return;
                    } catch (Exception e2) {
                        throw new RuntimeException(e2);
                    }
                }
                return;
            default:
                ((MediationNativeListener) obj).onAdFailedToLoad((AbstractAdViewAdapter) obj2, loadAdError);
                return;
        }
    }

    public final void onAdImpression() {
        int i = this.mode;
        Object obj = this.callback;
        switch (i) {
            case 1:
                super.onAdImpression();
                return;
            case 2:
                super.onAdImpression();
                return;
            case 3:
                super.onAdImpression();
                return;
            case 5:
                ((MediationNativeListener) obj).onAdImpression((AbstractAdViewAdapter) this.host);
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    /**
     * Mode 5 ignores this event. The mediation listener learns of a loaded ad through zza instead.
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
        int i = this.mode;
        Object obj = this.callback;
        switch (i) {
            case 1:
                super.onAdOpened();
                return;
            case 2:
                super.onAdOpened();
                return;
            case 3:
                super.onAdOpened();
                return;
            case 5:
                ((MediationNativeListener) obj).onAdOpened((AbstractAdViewAdapter) this.host);
                return;
            default:
                super.onAdOpened();
                return;
        }
    }

    /**
     * Wraps the ad in UnifiedAdWrapper before handing it over. This works only for mode 5 objects,
     * since the casts assume the second constructor.
     */
    public final void zza(UnifiedNativeAd unifiedNativeAd) {
        UnifiedAdWrapper wrapper = new UnifiedAdWrapper(unifiedNativeAd);
        ((MediationNativeListener) this.callback).onAdLoaded((AbstractAdViewAdapter) this.host, wrapper);
    }

    public final void zzb(zzbgr zzbgr, String str) {
        ((MediationNativeListener) this.callback).zze((AbstractAdViewAdapter) this.host, zzbgr, str);
    }

    public final void zzc(zzbgr zzbgr) {
        ((MediationNativeListener) this.callback).zzd((AbstractAdViewAdapter) this.host, zzbgr);
    }

    /**
     * Mode is fixed at 5, which routes failures and user events to the listener.
     */
    public AdListenerAdapter(AbstractAdViewAdapter adapter, MediationNativeListener listener) {
        this.mode = 5;
        this.host = adapter;
        this.callback = listener;
    }

}
