/*
 * The app's main screen. onCreate checks for a network, and only when one is connected starts an
 * in-app update check and loads a banner ad. It then shows HomeFragment, wires the bottom
 * navigation to navListener, and counts launches in the default SharedPreferences to decide when
 * to show a rating dialog. Each ad load picks a network from the static MyApps.adType, which
 * onResume reloads from FastSaveStore, so a stored change applies to the next load. Back press
 * builds an exit dialog held in exitDialog, which onDestroy dismisses.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drasavik.socialvideodownload.videodownloader.adsControl.App_Updaters.InAppUpdateManager;

import app.ads.actions.DialogCancelListener;
import app.ads.actions.ExitDialogListener;
import app.ads.actions.OpenLinkListener;
import app.ads.actions.TabSelectListener;
import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;
import app.fragments.HomeFragment;
import hashtag.HashtagClickListener;
import app.storage.FastSaveStore;
import callbacks.RefreshListener;
import updates.UpdateHandler;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Built once in the constructor and set as the bottom navigation's item listener in onCreate.
     */
    public final RefreshListener navListener;
    public BottomNavigationView bottomNav;
    /**
     * A new Dialog is stored here on every back press while the activity is not finishing;
     * loadExitNativeAd looks up its ad views inside this dialog, so the dialog must exist with its
     * content view set before that call.
     */
    public Dialog exitDialog;
    /**
     * Last rating passed to setRatingStars; stays 0 (NO_RATING) until one is set.
     */
    public int rating = 0;
    public static final int NO_RATING = 0;
    /**
     * Assigned only in checkAppUpdate, which onCreate calls only when a network is connected.
     */
    public InAppUpdateManager updateManager;

    public MainActivity() {
        super();
        navListener = new RefreshListener(this, 24);
    }

    // Reads the stored remote ad settings; the rest is only read when ads are enabled.
    public static void loadAdSettings() {
        // adsShowStatus is read first and gates every other read. Each getter gets the field's
        // current value as its default, so a key that was never stored leaves that field
        // unchanged.
        MyApps.adsShowStatus = FastSaveStore.getInstance().getBoolean("ads_show_status", MyApps.adsShowStatus);
        if (MyApps.adsShowStatus) {
            MyApps.privacyPolicyLink = FastSaveStore.getInstance().getString("app_privacy_policy_link", MyApps.privacyPolicyLink);
            MyApps.admobBannerId = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER_ID", MyApps.admobBannerId);
            MyApps.admobBanner1Id = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER1", MyApps.admobBanner1Id);
            MyApps.admobBanner2Id = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER2", MyApps.admobBanner2Id);
            MyApps.admobBanner3Id = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER3", MyApps.admobBanner3Id);
            MyApps.admobBanner4Id = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER4", MyApps.admobBanner4Id);
            MyApps.admobFullscreenId = FastSaveStore.getInstance().getString("ADS_ADMOB_FULLSCREEN_ID", MyApps.admobFullscreenId);
            MyApps.admobInter1Id = FastSaveStore.getInstance().getString("ADS_ADMOB_INTER1", MyApps.admobInter1Id);
            MyApps.admobInter2Id = FastSaveStore.getInstance().getString("ADS_ADMOB_INTER2", MyApps.admobInter2Id);
            MyApps.admobInter3Id = FastSaveStore.getInstance().getString("ADS_ADMOB_INTER3", MyApps.admobInter3Id);
            MyApps.admobInter4Id = FastSaveStore.getInstance().getString("ADS_ADMOB_INTER4", MyApps.admobInter4Id);
            MyApps.admobNativeId = FastSaveStore.getInstance().getString("ADS_ADMOB_NATIVE_ID", MyApps.admobNativeId);
            MyApps.admobNativeId1 = FastSaveStore.getInstance().getString("ADS_ADMOB_NATIVE_ID1", MyApps.admobNativeId1);
            MyApps.admobNativeId2 = FastSaveStore.getInstance().getString("ADS_ADMOB_NATIVE_ID2", MyApps.admobNativeId2);
            MyApps.admobNativeId3 = FastSaveStore.getInstance().getString("ADS_ADMOB_NATIVE_ID3", MyApps.admobNativeId3);
            MyApps.admobNativeId4 = FastSaveStore.getInstance().getString("ADS_ADMOB_NATIVE_ID4", MyApps.admobNativeId4);
            MyApps.admobOpenId = FastSaveStore.getInstance().getString("ADS_ADMOB_OPEN_ID", MyApps.admobOpenId);
            MyApps.admobOpenId1 = FastSaveStore.getInstance().getString("ADS_ADMOB_OPEN_ID1", MyApps.admobOpenId1);
            MyApps.admobOpenId2 = FastSaveStore.getInstance().getString("ADS_ADMOB_OPEN_ID2", MyApps.admobOpenId2);
            MyApps.admobOpenId3 = FastSaveStore.getInstance().getString("ADS_ADMOB_OPEN_ID3", MyApps.admobOpenId3);
            MyApps.admobOpenId4 = FastSaveStore.getInstance().getString("ADS_ADMOB_OPEN_ID4", MyApps.admobOpenId4);
            MyApps.applovinBannerId = FastSaveStore.getInstance().getString("ADS_APPLOVIN_BANNER_ID", MyApps.applovinBannerId);
            MyApps.applovinFullscreenId = FastSaveStore.getInstance().getString("ADS_APPLOVIN_FULLSCREEN_ID", MyApps.applovinFullscreenId);
            MyApps.applovinNativeId = FastSaveStore.getInstance().getString("ADS_APPLOVIN_NATIVE_ID", MyApps.applovinNativeId);
            MyApps.applovinMediumRecId = FastSaveStore.getInstance().getString("ADS_APPLOVIN_MEDIUMREC_ID", MyApps.applovinMediumRecId);
            MyApps.facebookBannerId = FastSaveStore.getInstance().getString("ADS_FACEBOOK_BANNER_ID", MyApps.facebookBannerId);
            MyApps.facebookFullscreenId = FastSaveStore.getInstance().getString("ADS_FACEBOOK_FULLSCREEN_ID", MyApps.facebookFullscreenId);
            MyApps.facebookNativeId = FastSaveStore.getInstance().getString("ADS_FACEBOOK_NATIVE_ID", MyApps.facebookNativeId);
            MyApps.facebookNativeBannerId = FastSaveStore.getInstance().getString("ADS_FACEBOOK_NATIVE_BANNER_ID", MyApps.facebookNativeBannerId);
            // adType decides the branch in both ad loaders: "admob"/"adx", "fb" and "cust"/"cLink"
            // are handled, and any other value loads no ad.
            MyApps.adType = FastSaveStore.getInstance().getString("adType", MyApps.adType);
            // The two interval fields are ints and go through getInt. Boolean flags go through
            // getBoolean, and the String fields through getString.
            MyApps.admobTimeInterval = FastSaveStore.getInstance().getInt("ADS_ADMOB_TIME_INTERVAL", MyApps.admobTimeInterval);
            MyApps.xtraScreen = FastSaveStore.getInstance().getString("xtraScreen", MyApps.xtraScreen);
            MyApps.custAdUrl = FastSaveStore.getInstance().getString("custAdUrl", MyApps.custAdUrl);
            MyApps.customTimeInterval = FastSaveStore.getInstance().getInt("ADS_CUSTOM_TIME_INTERVAL", MyApps.customTimeInterval);
            MyApps.tstProAds = FastSaveStore.getInstance().getString("tstProAds", MyApps.tstProAds);
            MyApps.isInterForceAds = FastSaveStore.getInstance().getString("isInterForceAds", MyApps.isInterForceAds);
            MyApps.isRefferAds = FastSaveStore.getInstance().getString("isRefferAds", MyApps.isRefferAds);
            MyApps.isCustAds = FastSaveStore.getInstance().getBoolean("isCustAds", MyApps.isCustAds);
            MyApps.isAdsFail = FastSaveStore.getInstance().getBoolean("isAdsFail", MyApps.isAdsFail);
            MyApps.isSpalshInter = FastSaveStore.getInstance().getString("isSpalshInter", MyApps.isSpalshInter);
        }
    }

    /**
     * Fills the linearAdsNative container: a collapsible banner from AdsManager for admob/adx, an
     * AdManager banner for fb, a PromoAds banner for cust/cLink, and nothing for any other adType.
     * onCreate calls it inside a try block, so an exception here is printed and onCreate
     * continues.
     */
    public final void loadNativeAd() {
        LinearLayout adNativeContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout fbNativeAdLayout = findViewById(R.id.fb_native_ad_container);
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadCollapsibleBanner(MainActivity.this, adNativeContainer);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.showBannerAd(this, adNativeContainer);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showBannerAd(adNativeContainer, this);
        }
    }

    /**
     * Same choice of network as loadNativeAd, but it loads native ads into views looked up in
     * exitDialog. The fb branch uses the NativeAdLayout and the others use the LinearLayout.
     */
    public final void loadExitNativeAd() {
        LinearLayout adNativeContainer = exitDialog.findViewById(R.id.linearAdsNativeexit);
        NativeAdLayout fbNativeAdLayout = exitDialog.findViewById(R.id.fb_native_ad_containerexit);
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadNativeAd(this, adNativeContainer);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.loadNativeAd(fbNativeAdLayout, this);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeAd(adNativeContainer, this);
        }
    }

    public final void checkAppUpdate() {
        // Creates the shared instance on first use. Later calls reuse it and set the same fields
        // on it again.
        if (InAppUpdateManager.instance == null) {
            InAppUpdateManager.instance = new InAppUpdateManager(this);
        }
        InAppUpdateManager inAppUpdateManager = InAppUpdateManager.instance;
        inAppUpdateManager.resumeUpdates = true;
        inAppUpdateManager.mode = 2;
        inAppUpdateManager.snackBarMessage = "A new version of App is available.\nPlease update to latest version";
        // setupSnackbar runs once after the message is set and again after the action is set, so
        // the second call sees both values.
        inAppUpdateManager.setupSnackbar();
        inAppUpdateManager.snackBarAction = "RESTART";
        inAppUpdateManager.setupSnackbar();
        // The handler and this.updateManager are set before checkForAppUpdate starts the check.
        inAppUpdateManager.handler = new UpdateHandler(this, 5);
        this.updateManager = inAppUpdateManager;
        inAppUpdateManager.checkForAppUpdate(true);
    }

    /**
     * Lights the first rating stars and dims the rest. Example: rating 3 with five stars gives
     * indices 0–2 z_star_enable01..03 and indices 3–4 z_starpn. starResIds has five entries, so
     * pass at most five stars.
     */
    public final void setRatingStars(int rating, ImageView... stars) {
        this.rating = rating;
        int[] starResIds = {R.drawable.z_star_enable01, R.drawable.z_star_enable02, R.drawable.z_star_enable03,
                R.drawable.z_star_enable04, R.drawable.z_star_enable05};
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < rating ? starResIds[i] : R.drawable.z_starpn);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled update flow is retried.
        if (requestCode == 10001 && resultCode == RESULT_CANCELED) {
            // The retry passes the same argument as checkAppUpdate. The log line follows it.
            updateManager.checkForAppUpdate(true);
            Log.d("update", "Update flow failed! Result code: " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // While finishing, no new dialog is built; any exit dialog still on screen is closed.
        if (isFinishing()) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            return;
        }

        // A fresh dialog is built on each back press. Because it is not cancelable, back and
        // outside touches do not close it; only the two ExitDialogListener buttons act on it.
        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.dialog_exit);
        // A transparent window background lets the layout's own background shape show.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatButton btnNo = exitDialog.findViewById(R.id.btn_no);
        LinearLayout btnYes = exitDialog.findViewById(R.id.ll_yes);

        boolean isConnected = false;
        try {
            // Any exception, including the null that getActiveNetworkInfo returns when no network
            // is active, counts as offline.
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
            isConnected = connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            isConnected = false;
        }

        if (isConnected) {
            try {
                // A failed ad load is only printed, and the dialog is still shown.
                loadExitNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The same listener class handles both buttons, told apart by the last argument: 0 for yes
        // and 1 for no.
        btnYes.setOnClickListener(new ExitDialogListener(this, 0));
        btnNo.setOnClickListener(new ExitDialogListener(this, 1));
        exitDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
            // The same offline rule applies as in onBackPressed: a null network or any exception
            // leaves isConnected false.
            isConnected = connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            isConnected = false;
        }

        if (isConnected) {
            try {
                // Both calls share one try block, so if the update check throws, the banner ad is
                // not loaded.
                checkAppUpdate();
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        bottomNav = findViewById(R.id.bottomNavigationView);
        // HomeFragment is put into the container on every onCreate, including after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, new HomeFragment()).commit();
        bottomNav.setOnNavigationItemSelectedListener(navListener);
        // A null tint list keeps each menu icon's own colors.
        bottomNav.setItemIconTintList(null);

        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The counter defaults to 0. That first launch skips the dialog, and counts 5, 10, 15
            // and so on show it.
            int openCount = prefs.getInt("counter", 0);
            // Every fifth launch asks for a rating.
            if (openCount != 0) {
                if (openCount % 5 == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_rating, null);
                    builder.setView(dialogView);
                    AppCompatButton btnRate = dialogView.findViewById(R.id.btn_rate_yes);
                    LinearLayout btnNo = dialogView.findViewById(R.id.btn_rate_not);
                    ImageView imgStar1 = dialogView.findViewById(R.id.img_star_1);
                    ImageView imgStar2 = dialogView.findViewById(R.id.img_star_2);
                    ImageView imgStar3 = dialogView.findViewById(R.id.img_star_3);
                    ImageView imgStar4 = dialogView.findViewById(R.id.img_star_4);
                    ImageView imgStar5 = dialogView.findViewById(R.id.img_star_5);

                    List<ImageView> stars = Arrays.asList(imgStar1, imgStar2, imgStar3, imgStar4, imgStar5);
                    // Every star listener gets all five views plus its own index from 0 to 4.
                    imgStar1.setOnClickListener(new TabSelectListener(this, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, 0));
                    imgStar2.setOnClickListener(new TabSelectListener(this, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, 1));
                    imgStar3.setOnClickListener(new TabSelectListener(this, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, 2));
                    imgStar4.setOnClickListener(new TabSelectListener(this, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, 3));
                    imgStar5.setOnClickListener(new TabSelectListener(this, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, 4));

                    AlertDialog alertDialog = builder.create();
                    // The dialog can only be closed through btnNo's DialogCancelListener or
                    // btnRate's listener.
                    alertDialog.setCancelable(false);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    btnNo.setOnClickListener(new DialogCancelListener(alertDialog, 0));
                    btnRate.setOnClickListener(new HashtagClickListener(1, this, alertDialog));

                    // The size is set after show(): 85% of the screen width, for example 1080 px ×
                    // 0.85 = 918 px, with height wrapping the content.
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    if (window != null) {
                        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
                        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
            }
            // The counter goes up on every launch, whether or not the dialog was shown. Example: 5
            // shows the dialog and stores 6. An exception earlier in the try block skips this
            // increment.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("counter", openCount + 1);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        // While MyApps.forceUpdate is true, each resume shows a new dialog that cannot be
        // cancelled. Its only action is the update button's OpenLinkListener. The dialog is shown
        // before super.onResume runs.
        if (MyApps.forceUpdate) {
            try {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.force_update_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.findViewById(R.id.update).setOnClickListener(new OpenLinkListener(dialog, this));
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onResume();
        try {
            // Ad settings are reloaded from FastSaveStore on every resume, so they are already
            // loaded before ads are requested from the back-press dialog.
            loadAdSettings();
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            // The navigation bar is hidden; a swipe shows it for a short time.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.navigationBars());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes an exit dialog still open when the activity is destroyed.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }
}
