/*
 * Receives the result of an app-open ad load for an AppOpenManager. On success it stores the ad in
 * the manager's appOpenAd field and attaches the manager's dismissCallback to it. On failure it
 * only logs, leaving appOpenAd as it was.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.drasavik.socialvideodownload.videodownloader.adsControl.AppOpenManager;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.d("AppOpenManager", String.valueOf(loadAdError.getResponseInfo()));
        Log.d("AppOpenManager", "error in loading");
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        super.onAdLoaded(ad);
        manager.appOpenAd = ad;
        // The callback is attached as soon as the ad is stored, so the manager's dismiss handling
        // covers any later show.
        manager.appOpenAd.setFullScreenContentCallback(manager.dismissCallback);
    }
}
