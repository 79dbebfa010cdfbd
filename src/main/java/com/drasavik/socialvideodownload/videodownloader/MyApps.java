package com.drasavik.socialvideodownload.videodownloader;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;

import actions.ActionHolder;
import app.ads.PromoApp;

import locale.AppInitializer;

import java.util.ArrayList;
import java.util.Arrays;

import p6.d_2;

import t6.r_2;
import t6.u;

import x4.g_2;

import ya.b_2;

/**
 * Application class. Its static fields carry process-wide ad settings: compiled-in defaults that
 * MainActivity.loadAdSettings overwrites.
 */
public class MyApps extends Application {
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
    public static String admobNativeId5 = "ca-app-pub-3940256099942544/9257395921";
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
     * Starts false, so loadAdSettings reads nothing else until the stored value turns it on.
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

    public static final ArrayList pendingItems = new ArrayList();

    public static String adType = "admob";
    public static boolean forceUpdate = false;
    public static String pendingState = "no";
    public static String custAdUrl = "https://play.google.com/store/apps/developer?id=";
    public static PromoApp adManager = null;
    public static boolean isAdsFail = false;
    public static boolean isCustAds = false;
    public static String fallbackFlag = "no";
    public static boolean enabledFlag = true;
    public static String pendingFlag = "no";
    public static String isInterForceAds = "no";

    public static final String noValue = "no";

    public static String isRefferAds = "no";
    public static String isSpalshInter = "no";
    public static boolean adsFlagLoaded = false;
    public static MyApps instance = null;
    public static String emptyText = "";
    public static final String storeDetailsUrl = "https://play.google.com/store/apps/details?id=";
    public static String tstProAds = "no";
    public static String xtraScreen = "no";
    @Override
    public final void attachBaseContext(Context base) {
        // The language is applied to the base context before it is attached, and again to the
        // application in onCreate.
        String lang = b_2.g(base);
        AppInitializer.applyLanguage(base, lang);
        super.attachBaseContext(base);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppInitializer.applyLanguage(this, b_2.g(this));
        // Set before the calls below that use instance.
        instance = this;

        // Builds the app-wide preferences store named after the package.
        g_2 prefsBuilder = new g_2();
        prefsBuilder.d = this;
        prefsBuilder.b = MODE_PRIVATE;
        String packageName = getPackageName();
        prefsBuilder.e = packageName;
        prefsBuilder.c = true;
        // d was assigned just above, so this never throws here.
        if ((Context) prefsBuilder.d == null) {
            throw new RuntimeException("Context not set, please set context before building the Prefs instance.");
        }
        // The fallback runs only when getPackageName returned an empty name.
        if (TextUtils.isEmpty(packageName)) {
            prefsBuilder.e = ((Context) prefsBuilder.d).getPackageName();
        }
        // c is true, so the file name becomes the package name plus "_preferences". That matches
        // the file PreferenceManager.getDefaultSharedPreferences opens, so this store, l2.b_2.t
        // below and MainActivity's launch counter share one file.
        if (prefsBuilder.c) {
            prefsBuilder.e = (String) prefsBuilder.e + "_preferences";
        }
        // b is MODE_PRIVATE (0) here, so this branch is not taken.
        if (prefsBuilder.b == -1) {
            prefsBuilder.b = 0;
        }
        b_2.a = ((Context) prefsBuilder.d).getSharedPreferences((String) prefsBuilder.e, prefsBuilder.b);

        instance.getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();

        g6.g_2.f(instance);
        l2.b_2.t = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        adManager = new PromoApp();
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The new handler is given the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler(new ActionHolder(defaultHandler));

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID"))
                .build();

        FirebaseAnalytics.getInstance(this);
        d_2 crashlytics = (d_2) g6.g_2.c().b(d_2.class);
        if (crashlytics == null) {
            // A missing Crashlytics component stops application start.
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        } else {
            // Turns crash report collection on and stores the choice.
            r_2 core = crashlytics.a;
            // enabled is always TRUE, so the null branches below never run: f is cleared and the
            // stored flag is set to true.
            Boolean enabled = Boolean.TRUE;
            u controller = core.b;
            synchronized (controller) {
                if (enabled != null) {
                    controller.f = false;
                }
                Boolean collectionEnabled;
                if (enabled != null) {
                    collectionEnabled = enabled;
                } else {
                    g6.g_2 app = controller.b;
                    app.a();
                    collectionEnabled = controller.a(app.a);
                }
                controller.g = collectionEnabled;
                SharedPreferences.Editor editor = controller.a.edit();
                if (enabled != null) {
                    editor.putBoolean("firebase_crashlytics_collection_enabled", true);
                } else {
                    editor.remove("firebase_crashlytics_collection_enabled");
                }

                editor.apply();
                // Under this second lock, e records whether task d has completed. d is completed
                // once when b() holds, and replaced by a new pending task when b() no longer holds
                // after completion.
                synchronized (controller.c) {
                    if (controller.b()) {
                        if (!controller.e) {
                            controller.d.trySetResult(null);
                            controller.e = true;
                        }
                    } else if (controller.e) {
                        controller.d = new TaskCompletionSource<>();
                        controller.e = false;
                    }
                }

            }
        }
    }
}
