/*
 * Runs at launch. It hides the navigation bars, restores the saved first-launch flag, and then
 * either requests ad configuration over the network or, when offline, schedules a delayed launch
 * runnable. The request uses Retrofit with Gson, logs full bodies through OkHttp and hands its
 * result to a DispatchingCallback on the main thread. checkAdsAndProceed decides whether an ad
 * dialog comes first, then checkPermissionsAndProceed opens PermissionActivity when any checked
 * permission is missing. Otherwise it opens LanguageActivity on first launch or MainActivity after
 * that.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.Gson;
import com.drasavik.socialvideodownload.videodownloader.adsControl.APIInterfaceNew;



import app.net.callbacks.DispatchingCallback;

import app.ads.actions.SplashRetryCallback;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import app.ads.PromoAds;

import app.storage.FastSaveStore;


import permissions.PermissionHelper;

import app.tasks.DelayedLaunchRunnable;



public class SplashActivity extends BaseActivity {


    /**
     * Holds the most recently created SplashActivity; onCreate assigns it.
     */
    public  static  SplashActivity  instance;
    public Dialog dialog;
    /**
     * Keeps the Retrofit service built in onCreate; it stays null when the device was offline at
     * launch.
     */
    public APIInterfaceNew apiService;


    public AppOpenAd appOpenAd = null;
    /**
     * Replaced wholesale by loadCustomAds and never null after that call.
     */
    public  List customAds = new ArrayList<>();


    /**
     * true opens LanguageActivity and false opens MainActivity. Callers finish the splash right
     * after starting it.
     */
    public void openNextScreen(boolean firstTime) {
        Intent intent;
        if (firstTime) {
            intent = new Intent(SplashActivity.this, LanguageActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        startActivity(intent);
    }


    /**
     * Parses the JSON saved under "custAds" in the "shared preferences" file into a list, using
     * the type from PromoAppListTypeToken. When nothing is stored, Gson returns null for the null
     * string, and the list falls back to empty.
     */
    public void loadCustomAds() {
        SharedPreferences pref = getSharedPreferences("shared preferences", MODE_PRIVATE);
        String adsList = pref.getString("custAds", null);
        customAds = new Gson().fromJson(adsList, new PromoAppListTypeToken().getType());
        if (customAds == null) {
            customAds = new ArrayList<>();
        }
    }



    /**
     * Below API 23 permissions are granted at install, so the flow goes straight on. From API 33
     * it uses PermissionHelper's image, video and notification checks; from 23 to 32, the
     * write-storage, read-storage and notification checks. If any one is not granted,
     * PermissionActivity opens with request code 100; otherwise the next screen opens and the
     * splash finishes.
     */
    public void checkPermissionsAndProceed() {

        SharedPreferences preferences = getSharedPreferences("lang_pref", MODE_PRIVATE);
        // A missing "first_time" value counts as a first launch, which leads to LanguageActivity.
        boolean isFirstTime = preferences.getBoolean("first_time", true);

        boolean permissionsGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission;
            int readStoragePermission;
            int postNotificationsPermission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                storagePermission = PermissionHelper.checkReadImagesPermission(SplashActivity.this);
                readStoragePermission = PermissionHelper.checkReadVideoPermission(SplashActivity.this);
                postNotificationsPermission = PermissionHelper.checkNotificationPermission(SplashActivity.this);
                if (storagePermission != PackageManager.PERMISSION_GRANTED ||
                        readStoragePermission != PackageManager.PERMISSION_GRANTED ||
                        postNotificationsPermission != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                }
            } else {
                storagePermission = PermissionHelper.checkWriteStoragePermission(SplashActivity.this);
                readStoragePermission = PermissionHelper.checkReadStoragePermission(SplashActivity.this);
                postNotificationsPermission = PermissionHelper.checkNotificationPermission(SplashActivity.this);
                if (storagePermission != PackageManager.PERMISSION_GRANTED ||
                        readStoragePermission != PackageManager.PERMISSION_GRANTED ||
                        postNotificationsPermission != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                }
            }
        }

        if (!permissionsGranted) {
            Intent intent = new Intent(this, PermissionActivity.class);
            // The splash stays open while PermissionActivity runs; onActivityResult continues the
            // flow from there.
            startActivityForResult(intent, 100);
        } else {
            openNextScreen(isFirstTime);
            finish();
        }
    }

    /**
     * Back from PermissionActivity (request 100), whatever it granted: on to the next screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // The flag is read again here rather than reused, so a value saved while
            // PermissionActivity was open is honored.
            openNextScreen(getSharedPreferences("lang_pref", MODE_PRIVATE).getBoolean("first_time", true));
            finish();
        }
    }


    /**
     * The ad dialog is shown only when ads are enabled and isForceAds is exactly "yes". Every
     * other case goes straight to the permission check.
     */
    public void checkAdsAndProceed() {
        if (!MyApps.adsShowStatus) {
            checkPermissionsAndProceed();

        }else {
            if (!MyApps.isForceAds.equals("yes")) {
                checkPermissionsAndProceed();

            }else {
                // The dialog is handed a SplashRetryCallback built with this activity and index 2.
                PromoAds.showAdDialog(this, new SplashRetryCallback(this, 2));
            }

        }
    }



    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The task is sent to the background as well as finished, so back from the splash leaves
        // the app.
        moveTaskToBack(true);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       instance = this;

        Window window = getWindow();

        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Hidden navigation bars come back only briefly when the user swipes from the edge.
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
        setContentView(R.layout.activity_splash);
        getApplicationContext().getString(R.string.app_name);

        FastSaveStore fastSave = FastSaveStore.getInstance();
        // The flag saved under "isFirstTime" overrides MyApps.isFirstTime. The current value is
        // used only when nothing is saved.
        MyApps.isFirstTime = fastSave.getBoolean("isFirstTime", MyApps.isFirstTime);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network, getActiveNetworkInfo returns null and this throws;
            // isConnected stays false, so the offline branch runs.
            isConnected = networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
        }

        if (isConnected) {

                    DispatchingCallback callback = new DispatchingCallback(this, 3);
                    // callbackExecutor makes Retrofit deliver the callback on the main thread,
                    // where views can be touched. Retrofit requires the base URL from
                    // MyApps.adConfigBaseUrl to end with a slash.
                    APIInterfaceNew apiInterface = new Retrofit.Builder().baseUrl(MyApps.adConfigBaseUrl).addConverterFactory(GsonConverterFactory.create()).client(new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)).build()).callbackExecutor(ContextCompat.getMainExecutor(this)).build().create(APIInterfaceNew.class);
                    this.apiService = apiInterface;
                    apiInterface.getAdTemplates().enqueue(callback);
                    // Returning here skips the delayed launch. What happens next depends on how
                    // DispatchingCallback (index 3) handles the response or failure.
                    return;



        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            DelayedLaunchRunnable runnable = new DelayedLaunchRunnable(this, 7);
            // Offline, the splash waits 2000 ms, then runs DelayedLaunchRunnable with index 7 on
            // the main looper.
            handler.postDelayed(runnable, 2000);

        }
    }


}
