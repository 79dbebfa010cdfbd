/*
 * Process-wide static settings shared by the app: ad unit IDs, the chosen ad network in adType,
 * string and boolean flags, and ad intervals. The values written here are defaults until
 * MainActivity.loadAdSettings copies stored values over them. At startup the stored language is
 * applied both to the base context and to the application. Then the instance is recorded, Firebase
 * starts, FastSaveStore is pointed at the default SharedPreferences, a wrapping uncaught-exception
 * handler is installed, and Analytics and Crashlytics are started.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import actions.ActionHolder;
import app.storage.FastSaveStore;
import language.LanguageStore;
import app.ads.PromoApp;

import app.util.AppInitializer;

import java.util.ArrayList;
import java.util.Arrays;





public class MyApps extends Application {
    /**
     * Each ID keeps this value until loadAdSettings finds a stored key for it, because the field
     * itself is passed as the getter's default.
     */
    public static String admobInter1Id = "ca-app-pub-3940256099942544/1033173712";
    public static String admobInter2Id = "ca-app-pub-3940256099942544/1033173712";
    public static String admobInter3Id = "ca-app-pub-3940256099942544/1033173712";
    public static String admobInter4Id = "ca-app-pub-3940256099942544/1033173712";
    public static String admobNativeId = "ca-app-pub-3940256099942544/2247696110";
    public static String admobNativeId1 = "ca-app-pub-3940256099942544/2247696110";
    public static String admobNativeId2 = "ca-app-pub-3940256099942544/2247696110";
    public static String admobNativeId3 = "ca-app-pub-3940256099942544/2247696110";
    public static String admobNativeId4 = "ca-app-pub-3940256099942544/2247696110";
    public static String admobOpenId = "ca-app-pub-3940256099942544/9257395921";
    public static String admobOpenId1 = "ca-app-pub-3940256099942544/9257395921";
    public static String admobOpenId2 = "ca-app-pub-3940256099942544/9257395921";
    public static String admobOpenId3 = "ca-app-pub-3940256099942544/9257395921";
    public static String admobOpenId4 = "ca-app-pub-3940256099942544/9257395921";
    /**
     * Interval fields are ints and are read back with getInt, not getString.
     */
    public static int admobTimeInterval = 10;
    public static String applovinBannerId = "YOUR_APPLOVIN_BANNER_ID";
    public static String applovinFullscreenId = "YOUR_APPLOVIN_FULLSCREEN_ID";
    public static String applovinMediumRecId = "YOUR_APPLOVIN_MEDIUMREC_ID";
    public static String applovinNativeId = "YOUR_APPLOVIN_NATIVE_ID";
    public static int customTimeInterval = 2;
    public static String facebookBannerId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String facebookFullscreenId = "CAROUSEL_IMG_SQUARE_LINK#YOUR_PLACEMENT_ID";
    public static String facebookNativeBannerId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String facebookNativeId = "IMG_16_9_LINK#YOUR_PLACEMENT_ID";
    /**
     * Unless a stored true replaces this false, loadAdSettings leaves every other ad field at its
     * default here.
     */
    public static boolean adsShowStatus = false;
    public static String privacyPolicyLink = " ";

    public static String admobAppId = "ca-app-pub-3940256099942544~6003305685";
    public static String admobBanner1Id = "ca-app-pub-3940256099942544/9214589741";
    public static String admobBanner2Id = "ca-app-pub-3940256099942544/6300978111";
    public static String admobBanner3Id = "ca-app-pub-3940256099942544/6300978111";
    public static String admobBanner4Id = "ca-app-pub-3940256099942544/6300978111";
    public static String admobBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static String admobFullscreenId = "ca-app-pub-3940256099942544/1033173712";

    /**
     * The reference is final, but the list itself is shared and can be changed by any caller.
     */
    public static final ArrayList<PromoApp> promoApps = new ArrayList<>();

    /**
     * Drives the branch chosen in MainActivity's ad loaders.
     */
    public static String adType = "admob";
    /**
     * Read by MainActivity.onResume, where true shows the non-cancelable update dialog.
     */
    public static boolean forceUpdate = false;
    public static String backAds = "no";
    public static String custAdUrl = "https://play.google.com/store/apps/developer?id=";
    public static PromoApp currentPromo = null;
    public static boolean isAdsFail = false;
    public static boolean isCustAds = false;
    public static String isDirectTab = "no";
    public static boolean isFirstTime = true;
    public static String isForceAds = "no";
    public static String isInterForceAds = "no";

    /**
     * The same "no" string used as the default for the string flags around it.
     */
    public static final String noValue = "no";

    public static String isRefferAds = "no";
    public static String isSpalshInter = "no";
    public static boolean isNewApp = false;
    /**
     * Set in onCreate; null before the Application is created.
     */
    public static MyApps instance = null;
    public static String newAppPackage = "";
    public static final String storeDetailsUrl = "https://play.google.com/store/apps/details?id=";
    public static String tstProAds = "no";
    public static String xtraScreen = "no";
    public static String adConfigBaseUrl = "https://ads.example/api/";
    @Override
    public final void attachBaseContext(Context base) {
        String lang = LanguageStore.getLanguage(base);
        AppInitializer.applyLanguage(base, lang);
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Applied again to the application itself, once the base context has been attached.
        AppInitializer.applyLanguage(this, LanguageStore.getLanguage(this));
        instance = this;


        instance.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();

        // Firebase is initialized before the Analytics and Crashlytics calls at the end of
        // onCreate.
        FirebaseApp.initializeApp(instance);
        // This has to run before anything reads FastSaveStore, for example loadAdSettings.
        FastSaveStore.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        currentPromo = new PromoApp();
        // The previous default handler is captured first and handed to ActionHolder, which then
        // becomes the default.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new ActionHolder(defaultHandler));

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID"))
                .build();

        FirebaseAnalytics.getInstance(this);
        // Crashlytics collection is switched on at every process start.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
