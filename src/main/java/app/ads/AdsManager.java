/*
 * Loads and shows AdMob ads for activities, keeping all state in static fields shared by every
 * caller. Each load method advances a counter to pick the next ad unit ID from MyApps, so repeated
 * calls rotate through the configured slots and wrap back to the first. Banner and native loads
 * attach an AdListenerAdapter whose mode chooses the promo fallback on failure. showAd decides per
 * call whether to show a loaded interstitial or a promo, or only to run the callback, and it
 * reloads the interstitial after its interval branch. Each load method and showAd does nothing, or
 * only runs the callback, when MyApps.adsShowStatus is false.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.socialvideodownload.videodownloader.MyApps;

import app.storage.FastSaveStore;

import java.util.ArrayList;

/**
 * All members are static and the class is abstract, so it is used without an instance.
 */
public  abstract class AdsManager {
    public static NativeAdView nativeAdView;

    /**
     * Set by InterstitialLoadCallback when a load succeeds and cleared to null when one fails;
     * showAd shows it only when it is non-null.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Each counter holds the slot used last, and 0 means the next call starts at the first slot.
     * The three banner loaders share bannerCount, so an adaptive load after a collapsible one
     * continues the same rotation.
     */
    public static int interstitialCount = 0;
    public static int bannerCount = 0;
    public static int nativeCount = 0;
    public static int appOpenCount = 0;

    public static String interstitialId;
    public static String nativeId;
    public static NativeAd nativeAd;
    public static String bannerId;
    public static String appOpenId;

    /**
     * Rotates through admobInter1Id to admobInter4Id: calls one to four pick slots 1 to 4, and the
     * fourth call resets the counter to 0. The unsuffixed interstitial ID is not part of this
     * rotation. The result goes to InterstitialLoadCallback, which stores or clears
     * interstitialAd.
     */
    public static void loadInterstitial(Activity activity) {
        if (!MyApps.adsShowStatus) {
            return;
        }
        int count = interstitialCount + 1;
        interstitialCount = count;

        if (count == 1) {
            interstitialId = MyApps.admobInter1Id;
        } else if (count == 2) {
            interstitialId = MyApps.admobInter2Id;
        } else if (count == 3) {
            interstitialId = MyApps.admobInter3Id;
        } else if (count == 4) {
            interstitialId = MyApps.admobInter4Id;
            interstitialCount = 0;
        }

        InterstitialAd.load(
                activity, interstitialId,
                new AdRequest.Builder().build(),
                new InterstitialLoadCallback(activity)
        );
    }
    /**
     * Behaves as loadAdaptiveBanner does, except that it logs when ads are off and uses listener
     * mode 3.
     */
    public static void loadBannerWithLog(Activity activity, LinearLayout layout) {
        if (!MyApps.adsShowStatus) {
            Log.d("AdsStatus", "Ads are OFF");
            return;
        }

        // The slot advances before the network and empty-layout checks, so a call that returns
        // early still uses up a banner ID. Index 1 takes admobBannerId, and index 5 takes
        // admobBanner4Id and resets bannerCount to 0.
        int bannerIndex = bannerCount + 1;
        bannerCount = bannerIndex;

        switch (bannerIndex) {
            case 1:
                bannerId = MyApps.admobBannerId;
                break;
            case 2:
                bannerId = MyApps.admobBanner1Id;
                break;
            case 3:
                bannerId = MyApps.admobBanner2Id;
                break;
            case 4:
                bannerId = MyApps.admobBanner3Id;
                break;
            case 5:
                bannerId = MyApps.admobBanner4Id;
                bannerCount = 0;
                break;
        }

        if (!isNetworkAvailable(activity)) return;
        // A layout that already holds a view is left alone, so calling again on a filled container
        // loads nothing.
        if (layout.getChildCount() > 0) return;

        AdView adView =  new AdView(activity);

        DisplayMetrics displayMetrics;
        // On API 30 and above, real metrics come from the activity's own display; older versions
        // read the WindowManager default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Display display = activity.getDisplay();
            displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
        }

        // Converts pixels to dp for the adaptive size: 1080 px at density 2.625 gives 411.43,
        // which the int cast cuts to 411 dp.
        int screenWidthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);

        // The anchored adaptive size chooses a banner height that suits this width in the current
        // orientation.
        adView.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, screenWidthDp)
        );

        adView.setAdUnitId(bannerId);

        AdRequest adRequest = new AdRequest.Builder().build();

        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(adRequest);

        // Mode 3 makes a failed load show a promo banner in the same layout, but only when
        // MyApps.isForceAds is "yes".
        adView.setAdListener(new AdListenerAdapter(layout, activity, 3));
    }
    /**
     * Uses the same five-slot rotation as the banners, but on its own nativeCount. The loaded ad
     * goes to NativeAdLoadedListener with the container, and a failure reaches AdListenerAdapter
     * mode 4. Unlike the banner loaders, this method neither checks the network nor skips a filled
     * container.
     */
    public static void loadNativeAd(Activity activity, LinearLayout nativeAdContainer) {
        if (!MyApps.adsShowStatus) {
            Log.d("AdsStatus", "Ads are OFF");
            return;
        }

        int count = nativeCount + 1;
        nativeCount = count;

        if (count == 1) {
            nativeId = MyApps.admobNativeId;
        } else if (count == 2) {
            nativeId = MyApps.admobNativeId1;
        } else if (count == 3) {
            nativeId = MyApps.admobNativeId2;
        } else if (count == 4) {
            nativeId = MyApps.admobNativeId3;
        } else if (count == 5) {
            nativeId = MyApps.admobNativeId4;
            nativeCount = 0;
        }
        Log.d("NativeID", "nativeId" + nativeId);
        AdLoader.Builder builder = new AdLoader.Builder(activity, nativeId);

        builder.forNativeAd(new NativeAdLoadedListener(activity, nativeAdContainer));

        // Video starts muted and the custom mute-this-ad option is requested; both reach the
        // loader through NativeAdOptions.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setRequestCustomMuteThisAd(true)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder
                .withAdListener(new AdListenerAdapter(nativeAdContainer, activity, 4))
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void loadAdaptiveBanner(Activity activity, LinearLayout layout) {
        if (!MyApps.adsShowStatus) {
            return;
        }

        int bannerIndex = bannerCount + 1;
        bannerCount = bannerIndex;

        switch (bannerIndex) {
            case 1:
                bannerId = MyApps.admobBannerId;
                break;
            case 2:
                bannerId = MyApps.admobBanner1Id;
                break;
            case 3:
                bannerId = MyApps.admobBanner2Id;
                break;
            case 4:
                bannerId = MyApps.admobBanner3Id;
                break;
            case 5:
                bannerId = MyApps.admobBanner4Id;
                bannerCount = 0;
                break;
        }

        if (!isNetworkAvailable(activity)) return;
        if (layout.getChildCount() > 0) return;

        AdView adView = new AdView(activity);

        DisplayMetrics displayMetrics;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Display display = activity.getDisplay();
            displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
        }

        int screenWidthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);

        adView.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, screenWidthDp)
        );

        adView.setAdUnitId(bannerId);

        AdRequest adRequest = new AdRequest.Builder().build();

        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(adRequest);

        // Mode 2 shows a promo banner in this layout when a load fails and forced ads are on.
        adView.setAdListener(new AdListenerAdapter(layout, activity, 2));
    }

    /**
     * Differs from loadAdaptiveBanner only in the collapsible extras and in listener mode 1.
     */
    public static void loadCollapsibleBanner(Activity activity, LinearLayout layout) {
        if (!MyApps.adsShowStatus) {
            return;
        }

        int bannerIndex = bannerCount + 1;
        bannerCount = bannerIndex;

        switch (bannerIndex) {
            case 1:
                bannerId = MyApps.admobBannerId;
                break;
            case 2:
                bannerId = MyApps.admobBanner1Id;
                break;
            case 3:
                bannerId = MyApps.admobBanner2Id;
                break;
            case 4:
                bannerId = MyApps.admobBanner3Id;
                break;
            case 5:
                bannerId = MyApps.admobBanner4Id;
                bannerCount = 0;
                break;
        }

        if (!isNetworkAvailable(activity)) return;
        if (layout.getChildCount() > 0) return;

        AdView adView = new AdView(activity);

        DisplayMetrics displayMetrics;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Display display = activity.getDisplay();
            displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
        } else {
            Display display = activity.getWindowManager().getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
        }

        int screenWidthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);

        adView.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, screenWidthDp)
        );
        adView.setAdUnitId(bannerId);

        layout.removeAllViews();
        layout.addView(adView);

        // The extras bundle, handed to the AdMob adapter, requests a banner that collapses toward
        // the bottom. The view is already in the layout before this request is built and loaded.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListenerAdapter(layout, activity, 1));
    }

    /**
     * Returns false when the service is missing, when there is no active network, or when any
     * exception is thrown, so a failure here only skips the ad. A network that is still connecting
     * counts as available.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm == null) return false;

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        } catch (Exception e) {
            return false;
        }
    }
    /**
     * showCount counts showAd calls since the last interval branch. customIndex starts at -1, so
     * the first custom-ads call lands on 0 and shows a promo.
     */
    public static int showCount = 0;
    public static ActionCallback adCallback;
    public static int customIndex = -1;

    /**
     * Whenever an interstitial or progress-promo branch runs, context must be an Activity, because
     * it is cast there.
     */
    public static void showAd(Context context, ActionCallback callback) {
        if(!MyApps.adsShowStatus) {
            callback.execute();
            return;
        }
        ArrayList<PromoApp> promoApps = MyApps.promoApps;

        // With no promo apps, the callback runs before any counter moves, so showCount does not
        // advance on such calls.
        if (promoApps == null || promoApps.isEmpty()) {
            Log.e("AdsAdmob", "adFormatWiseAd list is empty or null. Cannot select custom ad package.");
            callback.execute();
            return;
        }
        Log.d("AdsAdmob", "showads one");
        // The index falls in 0 to size-1; for example, with 4 apps and Math.random() returning
        // 0.6, the index is 2.
        int randomIndex = (int) (Math.random() * promoApps.size());
        MyApps.currentPromo.packageName = promoApps.get(randomIndex).packageName;
        // The chosen package name is written under custAdUrl and read back into MyApps.custAdUrl,
        // with the old value as the default, so openCustomTab below receives that package name.
        FastSaveStore.getInstance().putString("custAdUrl", MyApps.currentPromo.packageName);
        FastSaveStore instance = FastSaveStore.getInstance();
        MyApps.custAdUrl = instance.getString("custAdUrl", MyApps.custAdUrl);
        // Kept in a static field because the interstitial and progress branches below do not call
        // it here.
        adCallback = callback;


        int previousCount = showCount;
        showCount = previousCount + 1;
        Log.d("Adscounter", String.valueOf(showCount));
        int count = showCount;
        // With admobTimeInterval 3, calls one and two fall through to the custom branch, and call
        // three takes this branch and resets showCount to 0. An interval of 0 or less is never
        // matched, because showCount is at least 1 here.
        if (count == MyApps.admobTimeInterval) {
            // Fallback order is a loaded interstitial, then the forced promo, then a plain
            // callback when ads have not failed, then the flagged promo, then the callback plus a
            // custom tab.
            if (interstitialAd != null) {
                interstitialAd.show((Activity) context);
            } else if (MyApps.isInterForceAds.equals("yes")) {
                PromoAds.showProgressThenCallback((Activity) context, new FastSaveStore(24));
            } else if (!MyApps.isAdsFail) {
                adCallback.execute();
            } else if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                Activity activity = (Activity) context;
                PromoAds.showProgressThenCallback(activity, new FastSaveStore(24));
            } else {
                adCallback.execute();
                PromoAds.openCustomTab(context, MyApps.custAdUrl);
            }
            // The reset and the reload run after every interval branch, even when no interstitial
            // was shown, so a fresh interstitial is requested for the next interval.
            showCount = 0;
            loadInterstitial((Activity) context);
        } else {
            // With customTimeInterval 3, customIndex runs 0, 1, 2 and then wraps from 3 to 0, so a
            // promo shows on the first custom call and every third one after it. An interval of 1
            // shows a promo on every call.
            if (MyApps.isCustAds) {
                int nextIndex = customIndex + 1;
                customIndex = nextIndex;
                if (nextIndex == MyApps.customTimeInterval) {
                    customIndex = 0;
                }
                if (customIndex == 0) {
                    if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                        Activity activity = (Activity) context;
                        PromoAds.showProgressThenCallback(activity, new FastSaveStore(24));
                    } else {
                        adCallback.execute();
                        PromoAds.openCustomTab(context, MyApps.custAdUrl);
                    }
                } else {
                    adCallback.execute();
                }
            } else {
                adCallback.execute();
            }
        }
    }
}
