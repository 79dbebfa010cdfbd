/*
 * Tracks the interstitial that AdManager.loadInterstitial creates through AdManager's shared
 * fields. A finished load is promoted from pendingInterstitial to readyInterstitial. An error
 * clears pendingInterstitial and starts a new load. Dismissal clears it and resumes the caller
 * through AdManager.adCallback.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialLoadListener implements InterstitialAdListener {
    public final Context context;

    public InterstitialLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdManager.pendingInterstitial = null;
        // This is how the caller of showInterstitial continues after an ad was actually shown.
        AdManager.adCallback.onComplete();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdManager.pendingInterstitial = null;
        AdManager.loadInterstitial(context);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (AdManager.pendingInterstitial.isAdLoaded()) {
            AdManager.readyInterstitial = AdManager.pendingInterstitial;
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
