/*
 * Receives the result of a Retrofit call and routes it by the kind number fixed at construction.
 * Kinds 0, 1 and 2 hand the outcome to a Kotlin Continuation, each with its own rules for HTTP
 * status and empty bodies, so a suspended coroutine resumes with either a value or a failure. Any
 * other kind treats the body as an AdConfig. Each of its settings is written to FastSaveStore and
 * read back into a static field of MyApps, and the promo list is saved as JSON with one promo
 * picked at random. The splash then moves on at once or after a 3000 ms delay, depending on the ad
 * type, while a failed call, a missing config or ads switched off send the SplashActivity straight
 * on through checkPermissionsAndProceed.
 */
package app.net.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.ads.AdConfig;
import app.ads.AdsManager;
import app.ads.PromoApp;
import app.ads.actions.SplashAdRunnable;
import app.storage.FastSaveStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.KotlinNullPointerException;
import kotlin.ResultKt;
import okhttp3.Request;
import com.google.gson.Gson;

import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.SplashActivity;
import com.drasavik.socialvideodownload.videodownloader.adsControl.AppOpenManager;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Adapts one Retrofit callback to four behaviours picked by kind: 0, 1 and 2 resume a suspended
 * Continuation, and any other value drives the splash-screen ad setup on a SplashActivity.
 */
public final class DispatchingCallback implements Callback {
    /**
     * Fixed at construction. 0 requires a 2xx response with a body, 1 accepts a null body on 2xx,
     * 2 forwards the raw Response, and every other value, negative ones included, runs the splash
     * config path.
     */
    public final int kind;
    /**
     * Holds either the Continuation to resume or the SplashActivity to drive. Only kind decides
     * which, and nothing checks the type until a branch casts it.
     */
    public final Object target;
    /**
     * kind selects the branch in both callbacks. target must be a Continuation for kinds 0 to 2 and a
     * SplashActivity for any other kind, or the casts below throw ClassCastException.
     */
    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every Continuation kind resumes with the same failure wrapper, so the caller sees the
     * Throwable. The splash kind drops the error and lets the splash continue without remote
     * config.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                // These checks throw before resumeWith is reached, so a null call or throwable
                // leaves the continuation without being resumed by this callback.
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ((Continuation) target).resumeWith(ResultKt.createFailure(t));
                break;

            case 1:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ((Continuation) target).resumeWith(ResultKt.createFailure(t));
                break;

            case 2:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                ((Continuation) target).resumeWith(ResultKt.createFailure(t));
                break;

            default:
                ((SplashActivity) target).checkPermissionsAndProceed();
                break;

        }
    }

    /**
     * Kinds 0 to 2 each turn the response into a single resumeWith call, since a Continuation may
     * be resumed only once, and then break or return. The default kind applies a remote AdConfig
     * and then advances the splash.
     */
    @Override
    public final void onResponse(Call call, retrofit2.Response response) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                int status = response.code();
                // The range includes 200 and excludes 300. A 204 passes, but Retrofit gives a null
                // body for 204 and 205, so kind 0 then reports the null-body failure. A 304 falls
                // through to HttpException.
                if (200 <= status && status < 300) {
                    Object body = response.body();
                    if (body != null) {
                        ((Continuation) target).resumeWith(body);
                        return;
                    }
                    // Kind 0 requires a body. The method name for the error message comes from the
                    // Invocation tag on the request.
                    Request request = call.request();
                    // Retrofit tags each request it builds with an Invocation that records the
                    // service method and its arguments. Requests built outside Retrofit carry no
                    // such tag.
                    retrofit2.Invocation invocation = request.tag(retrofit2.Invocation.class);
                    // If the request has no Invocation tag, the error is thrown out
                    // of the callback, and the Continuation is never resumed.
                    if (invocation == null) {
                        throw new KotlinNullPointerException();
                    }
                    Method method = invocation.method();

                    Intrinsics.checkNotNullExpressionValue(method, "method");
                    Class<?> declaringClass = method.getDeclaringClass();
                    Intrinsics.checkNotNullExpressionValue(declaringClass, "method.declaringClass");
                    // For a method fetch declared in an interface p.Api, the message reads:
                    // Response from p.Api.fetch was null but response body type was declared as
                    // non-null.
                    KotlinNullPointerException exception = new KotlinNullPointerException("Response from "
                            + declaringClass.getName() + '.' + method.getName()
                            + " was null but response body type was declared as non-null");
                    ((Continuation) target).resumeWith(ResultKt.createFailure(exception));
                    return;
                }
                ((Continuation) target).resumeWith(ResultKt.createFailure(new retrofit2.HttpException(response)));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                int response_code = response.code();
                // Kind 1 allows a null body on success and resumes with null instead of failing.
                if ((200 <= response_code && response_code < 300)) {
                    ((Continuation) target).resumeWith(response.body());
                } else {
                    ((Continuation) target).resumeWith(ResultKt.createFailure(new retrofit2.HttpException(response)));
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ((Continuation) target).resumeWith(response);
                break;
            default:
                // The cast assumes the call was declared to return AdConfig, and any other body
                // type throws ClassCastException here.
                AdConfig config = (AdConfig) response.body();
                // With no config body (a non-2xx answer), the splash proceeds as on failure.
                if (config == null) {
                    ((SplashActivity) target).checkPermissionsAndProceed(); return;
                }

                // Each setting follows the same two steps: write the AdConfig value under a key,
                // then read that key back into a MyApps static, using the static's current value
                // as the default. The static thus ends up holding whatever the store returns for
                // that key.
                FastSaveStore.getInstance().putBoolean("ads_show_status",
                        config.isAdsShowStatus());
                MyApps.adsShowStatus = FastSaveStore.getInstance().getBoolean("ads_show_status",
                        MyApps.adsShowStatus);

                // When the stored flag is false, none of the keys below are updated and control
                // drops to the checkPermissionsAndProceed at the end of this branch.
                if (MyApps.adsShowStatus) {
                    FastSaveStore.getInstance().putBoolean("is_new_app",
                            config.isNewApp());
                    MyApps.isNewApp = FastSaveStore.getInstance().getBoolean("is_new_app",
                            MyApps.isNewApp);

                    // This branch only ever sets forceUpdate to true and never resets it.
                    // new_app_pkg is rewritten only when the config marks a new app, and otherwise
                    // keeps its earlier stored value.
                    if (MyApps.isNewApp) {
                        MyApps.forceUpdate = true;
                        FastSaveStore.getInstance().putString("new_app_pkg",
                                config.getAppPkg());
                        MyApps.newAppPackage = FastSaveStore.getInstance().getString("new_app_pkg",
                                MyApps.newAppPackage);
                    }

                    FastSaveStore.getInstance().putString("app_privacy_policy_link",
                            config.getPrivacyPolicyLink());
                    MyApps.privacyPolicyLink = FastSaveStore.getInstance().getString(
                            "app_privacy_policy_link", MyApps.privacyPolicyLink);

                    FastSaveStore.getInstance().putString("ADMOB_APP_ID",
                            config.getAdmobAppId());
                    MyApps.admobAppId = FastSaveStore.getInstance().getString("ADMOB_APP_ID",
                            MyApps.admobAppId);

                    // The interval is written as an int through the static prefs editor with
                    // apply(). apply() updates the in-memory map at once and writes to disk later,
                    // so the getInt right after can already see the new value if it reads the same
                    // preferences.
                    FastSaveStore.getInstance();
                    int admobTime = config.getAdMobTime();
                    SharedPreferences.Editor admobTimeEditor = FastSaveStore.prefs.edit();
                    admobTimeEditor.putInt("ADS_ADMOB_TIME_INTERVAL", admobTime);
                    admobTimeEditor.apply();
                    MyApps.admobTimeInterval = FastSaveStore.getInstance().getInt("ADS_ADMOB_TIME_INTERVAL",
                            MyApps.admobTimeInterval);

                    FastSaveStore.getInstance().putString("ADS_ADMOB_BANNER_ID",
                            config.getAdmobBanner());
                    MyApps.admobBannerId = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER_ID",
                            MyApps.admobBannerId);

                    // The numbered banner, interstitial, native and open-ad slots are each written
                    // as a group of four and then read back as a group, key for key.
                    FastSaveStore.getInstance().putString("ADS_ADMOB_BANNER1",
                            config.getAdmobBanner1());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_BANNER2",
                            config.getAdmobBanner2());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_BANNER3",
                            config.getAdmobBanner3());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_BANNER4",
                            config.getAdmobBanner4());

                    MyApps.admobBanner1Id = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER1",
                            MyApps.admobBanner1Id);
                    MyApps.admobBanner2Id = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER2",
                            MyApps.admobBanner2Id);
                    MyApps.admobBanner3Id = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER3",
                            MyApps.admobBanner3Id);
                    MyApps.admobBanner4Id = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER4",
                            MyApps.admobBanner4Id);

                    FastSaveStore.getInstance().putString("ADS_ADMOB_FULLSCREEN_ID",
                            config.getAdmobInter());
                    MyApps.admobFullscreenId = FastSaveStore.getInstance().getString("ADS_ADMOB_FULLSCREEN_ID",
                            MyApps.admobFullscreenId);

                    FastSaveStore.getInstance().putString("ADS_ADMOB_INTER1",
                            config.getAdmobInter1());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_INTER2",
                            config.getAdmobInter2());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_INTER3",
                            config.getAdmobInter3());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_INTER4",
                            config.getAdmobInter4());

                    MyApps.admobInter1Id = FastSaveStore.getInstance().getString("ADS_ADMOB_INTER1",
                            MyApps.admobInter1Id);
                    MyApps.admobInter2Id = FastSaveStore.getInstance().getString("ADS_ADMOB_INTER2",
                            MyApps.admobInter2Id);
                    MyApps.admobInter3Id = FastSaveStore.getInstance().getString("ADS_ADMOB_INTER3",
                            MyApps.admobInter3Id);
                    MyApps.admobInter4Id = FastSaveStore.getInstance().getString("ADS_ADMOB_INTER4",
                            MyApps.admobInter4Id);

                    FastSaveStore.getInstance().putString("ADS_ADMOB_NATIVE_ID",
                            config.getAdmobNative());
                    MyApps.admobNativeId = FastSaveStore.getInstance().getString("ADS_ADMOB_NATIVE_ID",
                            MyApps.admobNativeId);

                    FastSaveStore.getInstance().putString("ADS_ADMOB_NATIVE_ID1",
                            config.getAdmobNative1());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_NATIVE_ID2",
                            config.getAdmobNative2());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_NATIVE_ID3",
                            config.getAdmobNative3());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_NATIVE_ID4",
                            config.getAdmobNative4());

                    MyApps.admobNativeId1 = FastSaveStore.getInstance().getString("ADS_ADMOB_NATIVE_ID1",
                            MyApps.admobNativeId1);
                    MyApps.admobNativeId2 = FastSaveStore.getInstance().getString("ADS_ADMOB_NATIVE_ID2",
                            MyApps.admobNativeId2);
                    MyApps.admobNativeId3 = FastSaveStore.getInstance().getString("ADS_ADMOB_NATIVE_ID3",
                            MyApps.admobNativeId3);
                    MyApps.admobNativeId4 = FastSaveStore.getInstance().getString("ADS_ADMOB_NATIVE_ID4",
                            MyApps.admobNativeId4);

                    FastSaveStore.getInstance().putString("ADS_ADMOB_OPEN_ID",
                            config.getAdmobOpenAds());
                    MyApps.admobOpenId = FastSaveStore.getInstance().getString("ADS_ADMOB_OPEN_ID",
                            MyApps.admobOpenId);

                    FastSaveStore.getInstance().putString("ADS_ADMOB_OPEN_ID1",
                            config.getAdmobOpenAds1());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_OPEN_ID2",
                            config.getAdmobOpenAds2());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_OPEN_ID3",
                            config.getAdmobOpenAds3());
                    FastSaveStore.getInstance().putString("ADS_ADMOB_OPEN_ID4",
                            config.getAdmobOpenAds4());

                    MyApps.admobOpenId1 = FastSaveStore.getInstance().getString("ADS_ADMOB_OPEN_ID1",
                            MyApps.admobOpenId1);
                    MyApps.admobOpenId2 = FastSaveStore.getInstance().getString("ADS_ADMOB_OPEN_ID2",
                            MyApps.admobOpenId2);
                    MyApps.admobOpenId3 = FastSaveStore.getInstance().getString("ADS_ADMOB_OPEN_ID3",
                            MyApps.admobOpenId3);
                    MyApps.admobOpenId4 = FastSaveStore.getInstance().getString("ADS_ADMOB_OPEN_ID4",
                            MyApps.admobOpenId4);

                    FastSaveStore.getInstance().putString("ADS_APPLOVIN_BANNER_ID",
                            config.getAppLovinBannerId());
                    MyApps.applovinBannerId = FastSaveStore.getInstance().getString("ADS_APPLOVIN_BANNER_ID",
                            MyApps.applovinBannerId);

                    FastSaveStore.getInstance().putString("ADS_APPLOVIN_FULLSCREEN_ID",
                            config.getAppLovinFullId());
                    MyApps.applovinFullscreenId = FastSaveStore.getInstance().getString(
                            "ADS_APPLOVIN_FULLSCREEN_ID", MyApps.applovinFullscreenId);

                    FastSaveStore.getInstance().putString("ADS_APPLOVIN_NATIVE_ID",
                            config.getAppLovinNativeId());
                    MyApps.applovinNativeId = FastSaveStore.getInstance().getString("ADS_APPLOVIN_NATIVE_ID",
                            MyApps.applovinNativeId);

                    FastSaveStore.getInstance().putString("ADS_APPLOVIN_MEDIUMREC_ID",
                            config.getAppLovinMercId());
                    MyApps.applovinMediumRecId = FastSaveStore.getInstance().getString(
                            "ADS_APPLOVIN_MEDIUMREC_ID", MyApps.applovinMediumRecId);

                    FastSaveStore.getInstance().putString("ADS_FACEBOOK_BANNER_ID",
                            config.getFbBanner());
                    MyApps.facebookBannerId = FastSaveStore.getInstance().getString(
                            "ADS_FACEBOOK_BANNER_ID", MyApps.facebookBannerId);

                    FastSaveStore.getInstance().putString("ADS_FACEBOOK_FULLSCREEN_ID",
                            config.getFbInter());
                    MyApps.facebookFullscreenId = FastSaveStore.getInstance().getString(
                            "ADS_FACEBOOK_FULLSCREEN_ID", MyApps.facebookFullscreenId);

                    FastSaveStore.getInstance().putString("ADS_FACEBOOK_NATIVE_ID",
                            config.getFbNative());
                    MyApps.facebookNativeId = FastSaveStore.getInstance().getString("ADS_FACEBOOK_NATIVE_ID",
                            MyApps.facebookNativeId);

                    FastSaveStore.getInstance().putString("ADS_FACEBOOK_NATIVE_BANNER_ID",
                            config.getFbNativeBanner());
                    MyApps.facebookNativeBannerId = FastSaveStore.getInstance().getString(
                            "ADS_FACEBOOK_NATIVE_BANNER_ID", MyApps.facebookNativeBannerId);

                    // adType drives both the AppOpenManager setup and the follow-up action below.
                    // It must be non-null after this read, or the equals calls and the string
                    // switch throw NullPointerException.
                    FastSaveStore.getInstance().putString("adType",
                            config.getAdType());
                    MyApps.adType = FastSaveStore.getInstance().getString("adType",
                            MyApps.adType);

                    SplashActivity activity = (SplashActivity) target;
                    List<PromoApp> advertiseList = config.getAdvertiseList();

                    // The promo list goes into the preferences file named shared preferences under
                    // custAds, separate from FastSaveStore.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("shared preferences",
                            Context.MODE_PRIVATE).edit();
                    // Gson writes a null list as the text null and an empty list as [].
                    String advertiseJson = new Gson().toJson(advertiseList);

                    // apply() makes the new JSON visible to reads of this preferences file in the
                    // same process right away, before the disk write finishes.
                    editor.putString("custAds", advertiseJson);
                    editor.apply();
                    // Only admob and adx create an AppOpenManager and start loading an
                    // interstitial. The AppOpenManager is built with the application object and is
                    // not kept in this method.
                    if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
                        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
                            new AppOpenManager(MyApps.instance, MyApps.adType);
                            AdsManager.loadInterstitial(activity);
                        }
                    }
                    // loadCustomAds runs only after custAds has been saved, and the lines below
                    // then read activity.customAds.
                    activity.loadCustomAds();

                    // pendingItems is static, so it is emptied first and holds only the current
                    // custom ads.
                    MyApps.promoApps.clear();
                    MyApps.promoApps.addAll(activity.customAds);
                    // Math.random() is in [0, 1), so the index is in [0, size). For example, size
                    // 4 and 0.93 give 3.72, which truncates to 3. An empty list leaves adManager as
                    // it was.
                    if (!MyApps.promoApps.isEmpty()) {
                        int pickedIndex = (int) (Math.random() * MyApps.promoApps.size());
                        // Fields are copied one by one into the existing currentPromo object
                        // rather than replacing it, so any code holding that object sees the
                        // picked promo's values.
                        MyApps.currentPromo.setAdId(MyApps.promoApps.get(pickedIndex).getAdId());
                        MyApps.currentPromo.setName(MyApps.promoApps.get(pickedIndex).getName());
                        MyApps.currentPromo
                                .setPackageName(MyApps.promoApps.get(pickedIndex).getPackageName());
                        MyApps.currentPromo.setLogo(MyApps.promoApps.get(pickedIndex).getLogo());
                        MyApps.currentPromo.setBanner(MyApps.promoApps.get(pickedIndex).getBanner());
                        MyApps.currentPromo.setShortDescription(
                                MyApps.promoApps.get(pickedIndex).getShortDescription());
                        MyApps.currentPromo.setRating(MyApps.promoApps.get(pickedIndex).getRating());
                        MyApps.currentPromo
                                .setDownload(MyApps.promoApps.get(pickedIndex).getDownload());
                        MyApps.currentPromo
                                .setAdFormat(MyApps.promoApps.get(pickedIndex).getAdFormat());
                        MyApps.currentPromo
                                .setButtonName(MyApps.promoApps.get(pickedIndex).getButtonName());
                    }
                    // Splash interstitial, extra screen and force-ads settings are stored and read
                    // back as strings, not booleans.
                    FastSaveStore.getInstance().putString("isSpalshInter",
                            config.getSplashInter());
                    MyApps.isSpalshInter = FastSaveStore.getInstance().getString("isSpalshInter",
                            MyApps.isSpalshInter);
                    FastSaveStore.getInstance().putString("xtraScreen",
                            config.getExtraScreen());
                    MyApps.xtraScreen = FastSaveStore.getInstance().getString("xtraScreen",
                            MyApps.xtraScreen);
                    FastSaveStore.getInstance().putString("isForceAds",
                            config.getForceAds());
                    MyApps.isForceAds = FastSaveStore.getInstance().getString("isForceAds",
                            MyApps.isForceAds);

                    FastSaveStore.getInstance();
                    // The custom interval uses the same int write through prefs and read-back as
                    // the AdMob interval above.
                    int custTime = config.getAdCustTime();
                    SharedPreferences.Editor custTimeEditor = FastSaveStore.prefs.edit();
                    custTimeEditor.putInt("ADS_CUSTOM_TIME_INTERVAL", custTime);
                    custTimeEditor.apply();
                    MyApps.customTimeInterval = FastSaveStore.getInstance().getInt("ADS_CUSTOM_TIME_INTERVAL",
                            MyApps.customTimeInterval);

                    FastSaveStore.getInstance().putBoolean("isCustAds",
                            config.isCustAds());
                    MyApps.isCustAds = FastSaveStore.getInstance().getBoolean("isCustAds",
                            MyApps.isCustAds);
                    FastSaveStore.getInstance().putBoolean("isAdsFail",
                            config.isAdsFailed());
                    MyApps.isAdsFail = FastSaveStore.getInstance().getBoolean("isAdsFail",
                            MyApps.isAdsFail);

                    // custAdUrl takes the package name from currentPromo. That is the promo picked
                    // above, or whatever currentPromo held before when promoApps was empty.
                    FastSaveStore.getInstance().putString("custAdUrl",
                            MyApps.currentPromo.getPackageName());
                    MyApps.custAdUrl = FastSaveStore.getInstance().getString("custAdUrl",
                            MyApps.custAdUrl);

                    FastSaveStore.getInstance().putString("isRefferAds",
                            config.getRefferAds());
                    MyApps.isRefferAds = FastSaveStore.getInstance().getString("isRefferAds",
                            MyApps.isRefferAds);
                    FastSaveStore.getInstance().putString("tstProAds",
                            config.getTstProAds());
                    MyApps.tstProAds = FastSaveStore.getInstance().getString("tstProAds",
                            MyApps.tstProAds);
                    FastSaveStore.getInstance().putString("isInterForceAds",
                            config.getInterForceAds());
                    MyApps.isInterForceAds = FastSaveStore.getInstance().getString(
                            "isInterForceAds", MyApps.isInterForceAds);

                    FastSaveStore.getInstance().putString("backAds",
                            config.getBackAds());
                    MyApps.backAds = FastSaveStore.getInstance().getString("backAds",
                            MyApps.backAds);

                    FastSaveStore.getInstance().putString("isDirectTab",
                            config.getDirectTab());
                    MyApps.isDirectTab = FastSaveStore.getInstance().getString("isDirectTab",
                            MyApps.isDirectTab);
                    // -1 leaves unknown ad types without any follow-up action
                    int followUp = -1;
                    // The match is exact and case-sensitive, so values such as AdMob or FB get no
                    // follow-up.
                    switch (MyApps.adType) {
                        case "fb":
                            followUp = 3;
                            break;

                        case "admob":
                            followUp = 1;
                            break;
                        case "adx":
                            followUp = 1;
                            break;

                        case "cust":
                            followUp = 0;
                            break;

                        case "cLink":
                            followUp = 2;
                            break;

                    }
                    // fb moves on at once. admob and adx post SplashAdRunnable with mode 1, while
                    // cust and cLink post it with mode 0, each after 3000 ms on the main looper.
                    // The Handler keeps a reference to the activity until the delay ends.
                    switch (followUp) {
                        case 0:
                            new Handler(Looper.getMainLooper()).postDelayed(new SplashAdRunnable(activity,0), 3000);
                            break;

                        case 2:
                            new Handler(Looper.getMainLooper()).postDelayed(new SplashAdRunnable(activity,0), 3000);
                            break;

                        case 1:
                            new Handler(Looper.getMainLooper()).postDelayed(new SplashAdRunnable(activity,1), 3000);
                            break;

                        case 3:
                            activity.checkPermissionsAndProceed();
                            break;

                    }

                    // Returning here skips the final checkPermissionsAndProceed, so for an
                    // unmatched adType nothing in this callback advances the splash.
                    return;
                }
                ((SplashActivity) target).checkPermissionsAndProceed();
                return;
        }
    }

}
