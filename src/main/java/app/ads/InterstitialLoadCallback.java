/*
 * Receives interstitial load results for AdsManager. A loaded ad is stored in
 * AdsManager.interstitialAd with an AppOpenContentCallback in mode 1 attached; a failure clears
 * the field and requests the next ID in the rotation.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.actions.AppOpenContentCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Activity activity;

    public InterstitialLoadCallback(Activity activity) {
        this.activity = activity;
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("TAG", loadAdError.getMessage());
        AdsManager.interstitialAd = null;

        // Each failure starts another load on the next slot, and this repeats until a load
        // succeeds or adsShowStatus is false.
        AdsManager.loadInterstitial(activity);

        Log.d("TAG", "onAdFailedToLoad = " + loadAdError.getCode());
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AdsManager.interstitialAd = interstitialAd;
        Log.i("Admob_full", "onAdLoaded");
        AdsManager.interstitialAd.setFullScreenContentCallback(new AppOpenContentCallback(this, 1));
    }
}
