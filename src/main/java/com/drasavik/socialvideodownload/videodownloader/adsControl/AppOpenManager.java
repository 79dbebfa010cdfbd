/*
 * Shows a Google Mobile Ads app-open ad whenever the process lifecycle reaches ON_START, such as
 * on returning to the foreground. The constructor registers the object both for per-activity
 * callbacks, which track the activity in front, and as a process lifecycle observer that drives
 * onStart. onStart either shows a held ad on the current activity or calls loadAd, which cycles
 * through four ad unit ids using the shared counter in AdsManager. Load and dismissal events are
 * handled by separate callback objects built with this manager.
 */
package com.drasavik.socialvideodownload.videodownloader.adsControl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.SplashActivity;

import app.ads.actions.AppOpenContentCallback;

import app.ads.AdsManager;
import app.ads.AppOpenLoadCallback;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so it is shared by all instances; while it is true, onStart does not show an ad and
     * calls loadAd instead.
     */
    public static boolean isAdShowing;

    public final Application application;
    public final String adNetwork;
    public Activity currentActivity;
    /**
     * Nothing in this class assigns it; loadAd starts a request only while it is null.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenLoadCallback loadCallback;
    public final AppOpenContentCallback dismissCallback = new AppOpenContentCallback(this, 2);

    public AppOpenManager(MyApps myApplication, String adNetwork) {
        this.application = myApplication;
        this.adNetwork = adNetwork;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Does nothing while an ad is held. Otherwise it increments the shared counter and picks an
     * id: counts 1, 2 and 3 select ids 1 to 3, and count 4 selects id 4 and resets the counter to
     * 0, so the next load starts again at id 1.
     */
    public final void loadAd() {
        if (appOpenAd == null) {
            loadCallback = new AppOpenLoadCallback(this);
            AdRequest request = new AdRequest.Builder().build();
            AdsManager.appOpenCount++;

            // Rotates through the ad unit ids on each load
            if(AdsManager.appOpenCount==1){
                AdsManager.appOpenId = MyApps.admobOpenId1;
            }else if(AdsManager.appOpenCount==2){
                AdsManager.appOpenId = MyApps.admobOpenId2;
            }
            else if(AdsManager.appOpenCount==3){
                AdsManager.appOpenId = MyApps.admobOpenId3;
            }else if(AdsManager.appOpenCount==4){
                AdsManager.appOpenId = MyApps.admobOpenId4;
                AdsManager.appOpenCount=0;
            }
            // The request uses the application rather than an activity as its context.
            AppOpenAd.load(
                    application, AdsManager.appOpenId, request,  loadCallback);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Only the admob and adx networks use app-open ads; for any other value onStart just logs.
        if(adNetwork.equals("admob") || adNetwork.equals("adx")) {
            // Skipped while the splash screen is the activity in front.
            if (currentActivity != SplashActivity.instance) {
                if (!isAdShowing && appOpenAd != null) {
                    Log.d("AppOpenManager", "Will show ad.");
                    appOpenAd.show(currentActivity);
                } else {
                    Log.d("AppOpenManager", "Can not show ad.");
                    loadAd();
                }
            }
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // Both started and resumed update the reference, so the ad is shown on the activity now in
        // front.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one not in front, until the next start or
        // resume sets it again.
        currentActivity = null;
    }
}
