/*
 * Language picker screen with a native ad. onCreate checks connectivity and, if online, calls
 * loadNativeAd. It then fills a two-column grid with seven fixed languages and gives the adapter
 * the language LanguageStore reports as current. loadNativeAd fills one of two containers
 * according to MyApps.adType. For admob and adx it rotates through five ad unit ids using the
 * static AdsManager.nativeCount, which keeps its value from call to call.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.AdListenerAdapter;
import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.NativeAdLoadedListener;
import app.ads.PromoAds;
import app.lang.ui.LanguageAdapter;
import app.ui.listeners.ScreenClickListener;

import app.model.LanguageItem;

import language.LanguageStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Language selection activity with native ads.
 */
public class LanguageActivity extends BaseActivity {

    // =================================================================
    // Member variables
    // =================================================================
    public LanguageAdapter languageAdapter;

    // =================================================================
    // Ad helpers
    // =================================================================

    /**
     * Loads native ad into the layout based on configured ad type.
     */
    public final void loadNativeAd() {
        LinearLayout layoutCust = findViewById(R.id.linearAdsNative);
        NativeAdLayout layoutFb = findViewById(R.id.fb_native_ad_container);
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            Log.d("ShowNAtiveSmall", "true");
            // When adsShowStatus is false, admob and adx load nothing at all.
            if (MyApps.adsShowStatus) {
                // Rotates through the configured native ad unit ids
                AdsManager.nativeCount++;
                if (AdsManager.nativeCount == 1) {
                    AdsManager.nativeId = MyApps.admobNativeId;
                } else if (AdsManager.nativeCount == 2) {
                    AdsManager.nativeId = MyApps.admobNativeId1;
                } else if (AdsManager.nativeCount == 3) {
                    AdsManager.nativeId = MyApps.admobNativeId2;
                } else if (AdsManager.nativeCount == 4) {
                    AdsManager.nativeId = MyApps.admobNativeId3;
                } else if (AdsManager.nativeCount == 5) {
                    AdsManager.nativeId = MyApps.admobNativeId4;
                    AdsManager.nativeCount = 0;
                }

                Log.d("NativeID", "nativeId" + AdsManager.nativeId);
                Log.d("NativeID", "adLoadCountNative" + AdsManager.nativeCount);
                // Video in the native ad starts muted. The loaded ad is handed to
                // NativeAdLoadedListener along with layoutCust.
                AdLoader adLoader = new AdLoader.Builder(this, AdsManager.nativeId).forNativeAd(new NativeAdLoadedListener(this, layoutCust)).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).setRequestCustomMuteThisAd(true).build()).withAdListener(new AdListenerAdapter(layoutCust, this, 0)).build();

                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else if (MyApps.adType.equals("fb")) {
            AdManager.loadNativeAd(layoutFb, this);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeAd(layoutCust, this);
        }
    }

    // =================================================================
    // Lifecycle
    // =================================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // getActiveNetworkInfo returns null when offline, and the exception that follows is
        // swallowed. isConnected then stays false and no ad is requested.
        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            isConnected = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception ignored) {
        }
        if (isConnected) {
            // A failure while loading the ad is only logged, so the language list below is still
            // built.
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each entry holds a language code, a display name and a flag drawable; the order added is
        // the order shown in the grid.
        List<LanguageItem> languageItems = new ArrayList<>();
        languageItems.add(new LanguageItem("en", "English", R.drawable.us));

        languageItems.add(new LanguageItem("hi", "Hindi", R.drawable.india));

        languageItems.add(new LanguageItem("es", "Spanish", R.drawable.spain));

        languageItems.add(new LanguageItem("fr", "French", R.drawable.french));

        languageItems.add(new LanguageItem("de", "German", R.drawable.germany));

        languageItems.add(new LanguageItem("da", "Danish", R.drawable.danish));

        languageItems.add(new LanguageItem("it", "Italian", R.drawable.italy));

        RecyclerView recyclerView = findViewById(R.id.rvLanguages);
        // With two columns, the seven entries fill four rows, and the last row holds only Italian.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The stored language is given to the adapter together with the list.
        String curLang = LanguageStore.getLanguage(this);
        languageAdapter = new LanguageAdapter(languageItems, curLang);
        recyclerView.setAdapter(languageAdapter);

        // The start button uses the shared ScreenClickListener with the index 9.
        findViewById(R.id.btn_start).setOnClickListener(new ScreenClickListener(this, 9));
    }

}
