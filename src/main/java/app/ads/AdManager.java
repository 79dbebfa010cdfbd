/*
 * Shows ads from the Facebook Audience Network SDK: a banner, a native ad, and interstitials
 * limited by a time interval. Interstitials go through a two-step hand-off in the shared static
 * fields. loadInterstitial puts a new ad in pendingInterstitial, and InterstitialLoadListener
 * moves it to readyInterstitial once it reports loaded. showInterstitial checks the interval and
 * then shows the ready ad or resumes the caller at once. A shown ad resumes the caller later
 * through adCallback, when the listener sees it dismissed.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.drasavik.socialvideodownload.videodownloader.MyApps;

public abstract class AdManager {

    /**
     * The ad being loaded. loadInterstitial sets it, and InterstitialLoadListener reads it on load
     * and sets it to null on dismissal or error.
     */
    public static InterstitialAd pendingInterstitial;
    /**
     * Filled from pendingInterstitial once isAdLoaded is true. It stays null until the first load
     * succeeds.
     */
    public static InterstitialAd readyInterstitial;
    /**
     * elapsedRealtime in milliseconds at the last call that passed the interval check. It starts
     * at 0, so the first check compares against time since boot.
     */
    public static long lastShownTime = 0;

    public static void showBannerAd(Activity context, LinearLayout container) {
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        boolean isInternetConnected;
        try {
            // getActiveNetworkInfo returns null with no active network, and the resulting
            // NullPointerException lands in the catch as offline.
            isInternetConnected = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            isInternetConnected = false;
        }
        // Only add a banner when online and the container is still empty
        if (isInternetConnected && container.getChildCount() <= 0) {
            AdView adView = new AdView(context, MyApps.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            container.addView(adView);
            adView.loadAd();
        }
    }

    /**
     * Last callback given to showInterstitial. It runs either there at once, or from
     * InterstitialLoadListener when a shown ad is dismissed.
     */
    public static ActivityCompletionCallback adCallback;

    public static void loadInterstitial(Context context) {
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        pendingInterstitial = new InterstitialAd(context, MyApps.facebookFullscreenId);
        InterstitialAd.InterstitialLoadAdConfig loadConfig =
                pendingInterstitial.buildLoadAdConfig().withAdListener(new InterstitialLoadListener(context)).build();
        pendingInterstitial.loadAd(loadConfig);
    }

    public static void loadNativeAd(NativeAdLayout nativeAdLayout, Activity context) {
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        NativeAd nativeAd = new NativeAd(context, MyApps.facebookNativeId);
        // loadAd returns before the ad arrives, so the listener receives both the ad and the
        // target layout.
        NativeAdListener fbNativeListener = new FacebookNativeAdListener(context, nativeAd, nativeAdLayout);
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(fbNativeListener).build();
        nativeAd.loadAd(loadAdConfig);
    }

    /**
     * Boot-relative time keeps counting through sleep and ignores wall-clock changes, so the
     * interval holds across clock edits.
     */
    private static long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }

    public static void showInterstitial(Context context, ActivityCompletionCallback callback) {
        adCallback = callback;
        // Show only once the configured interval (in seconds) has passed since the last attempt
        if (elapsedMillis() - lastShownTime >= MyApps.admobTimeInterval * 1000L) {
            // The time is recorded even when no ad is ready, so a miss also starts a new interval.
            // With admobTimeInterval 60, a call 45000 ms later takes the else branch, and one at
            // 60000 ms passes.
            lastShownTime = elapsedMillis();
            if (readyInterstitial != null) {
                readyInterstitial.show();
            } else {
                adCallback.onComplete();
            }
            // A fresh load starts after every passing check, shown or not.
            loadInterstitial(context);
        } else {
            adCallback.onComplete();
        }
    }
}
