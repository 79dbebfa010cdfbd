/*
 * Builds the settings screen: a dark-mode switch, the current app language name, rows for
 * language, privacy policy, rate-us, share and about, and an optional ad. onCreate applies the
 * night mode saved in the "settings_pref" preferences before the activity is created, then mirrors
 * that value into the switch. Each row gets a SettingClickListener whose index (0 to 5) tells the
 * rows apart. Switch changes go to a CheckedChangeListener with index 1.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.ads.NativeAdLayout;

import app.ads.actions.SettingClickListener;

import app.ads.AdsManager;
import app.ads.AdManager;
import app.ads.PromoAds;

import listeners.CheckedChangeListener;

import language.LanguageStore;

public class SettingActivity extends BaseActivity {
    public Switch darkModeSwitch;
    public TextView languageNameView;
    public static final int DEFAULT_FLAG = 0;
    public long lastTapTime = 0;


    /**
     * Unlike the preview screens, the "fb" branch fills the NativeAdLayout rather than the
     * LinearLayout. The other ad types use the LinearLayout container, and any unknown type shows
     * nothing.
     */
    public void loadNativeAd() {
        LinearLayout nativeAdContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_ad_container);
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadNativeAd(this, nativeAdContainer);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.loadNativeAd(nativeAdLayout, this);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeAd(nativeAdContainer, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both reads of "dark_mode" default to false, so a fresh install starts in light mode.
        SharedPreferences prefs = getSharedPreferences("settings_pref", MODE_PRIVATE);
        boolean isDarkMode = prefs.getBoolean("dark_mode", false);
        // Set theme before super.onCreate()
        int nightMode = isDarkMode ?
                AppCompatDelegate.MODE_NIGHT_YES :
                AppCompatDelegate.MODE_NIGHT_NO;
        // Applying the mode before super.onCreate lets this activity inflate with the chosen
        // theme, rather than being recreated after the mode changes.
        AppCompatDelegate.setDefaultNightMode(nightMode);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);



        darkModeSwitch = findViewById(R.id.switchCompat);
        TextView tvThemes = findViewById(R.id.tv_themes);
        darkModeSwitch.setChecked(false);
        // Set initial state based on stored preference
        boolean switchState = prefs.getBoolean("dark_mode", false);
        // The saved state is set before the listener is attached, so restoring it does not fire
        // the change handler.
        darkModeSwitch.setChecked(switchState);


        darkModeSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));


        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        try {
            // A null NetworkInfo (no active network) throws on the next line and leaves
            // isConnected false, so the ad is skipped.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {}
        if (isConnected) {
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        languageNameView = findViewById(R.id.tvLanguageName);
        String code = LanguageStore.getLanguage(this);
        String languageName;
        // Only these six codes map to their own name; any other code falls through to "English".
        switch (code) {
            case "da":
                languageName = "Danish";
                break;
            case "de":
                languageName = "German";
                break;
            case "es":
                languageName = "Spanish";
                break;
            case "fr":
                languageName = "French";
                break;
            case "it":
                languageName = "Italian";
                break;
            case "hi":
                languageName = "Hindi";
                break;
            default:
                languageName = "English";
                break;
        }
        languageNameView.setText(languageName);

        // DEFAULT_FLAG (0) is the language row's index; the rows below use 1 to 5.
        findViewById(R.id.llLanguage).setOnClickListener(new SettingClickListener(this, DEFAULT_FLAG));
        findViewById(R.id.ivBack).setOnClickListener(new SettingClickListener(this, 1));
        findViewById(R.id.llPrivacyPolicy).setOnClickListener(new SettingClickListener(this, 2));
        findViewById(R.id.llRateUs).setOnClickListener(new SettingClickListener(this, 3));
        findViewById(R.id.llShare).setOnClickListener(new SettingClickListener(this, 4));
        findViewById(R.id.llAboutApp).setOnClickListener(new SettingClickListener(this, 5));
    }




    @Override
    public void onBackPressed() {

        // Back only finishes this activity, without calling super, so the screen below it in the
        // task comes back.
        finish();
    }
}
