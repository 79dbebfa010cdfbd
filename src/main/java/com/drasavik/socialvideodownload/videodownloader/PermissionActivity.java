/*
 * Lets the user grant notification and storage permissions by tapping two switch images, then go
 * on with a button. It also copies stored ad settings into MyApps statics. onCreate reads the
 * current grants into notificationEnabled and storageEnabled, draws the switches from them and
 * gives the taps to PermissionClickListener with codes 0, 1 and 2. onRequestPermissionsResult
 * updates a flag for request code 101 or 102, and sends the user to settings when the system will
 * no longer ask. onResume reads the storage grant again, reloads the ad settings and hides the
 * navigation bar.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.facebook.ads.NativeAdLayout;

import app.ads.actions.PermissionClickListener;
import app.ads.actions.SettingsOpener;
import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;
import app.storage.FastSaveStore;

public class PermissionActivity extends BaseActivity {

    /**
     * The drawable on each switch only mirrors notificationEnabled or storageEnabled. It changes
     * only when updateNotificationSwitch or updateStorageSwitch is called after the flag is set.
     */
    public ImageView notificationSwitch, storageSwitch;
    public AppCompatButton pushButton;
    public boolean pendingRequest = false;
    public boolean notificationEnabled = false;
    public boolean storageEnabled = false;

    /**
     * Each getter gets the current static as its default, so a key missing from the store keeps
     * the value already in MyApps. The method is static and touches no activity state; onResume
     * calls it on every return to this screen.
     */
    public static void loadAdConfig() {
        MyApps.adsShowStatus = FastSaveStore.getInstance().getBoolean("ads_show_status", MyApps.adsShowStatus);

        // When ads_show_status reads false, only that flag is updated and every other ad static
        // keeps its earlier value.
        if (MyApps.adsShowStatus) {
            MyApps.privacyPolicyLink = FastSaveStore.getInstance().getString("app_privacy_policy_link", MyApps.privacyPolicyLink);


            MyApps.admobBannerId = FastSaveStore.getInstance().getString("ADS_ADMOB_BANNER_ID", MyApps.admobBannerId);
            Log.e("TAG", "BANNER: " + MyApps.admobBannerId);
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
            Log.e("TAG", "getDataFrmPref: " + MyApps.admobNativeId);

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


            // Every loadNativeAd branch depends on this value. onCreate calls loadNativeAd before
            // the first onResume runs this method, so the first ad here uses whatever adType held
            // before this reload.
            MyApps.adType = FastSaveStore.getInstance().getString("adType", MyApps.adType);

            // Unlike the string keys around it, the two interval keys are read with getInt.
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
     * Picks one ad loader by MyApps.adType. "admob" and "adx" use loadAdaptiveBanner on this
     * screen. A value other than the five strings checked here loads nothing.
     */
    public final void loadNativeAd() {
        LinearLayout adContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout fbContainer = findViewById(R.id.fb_native_ad_container);

        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadAdaptiveBanner(this, adContainer);

        } else if (MyApps.adType.equals("fb")) {
            AdManager.showBannerAd(this, adContainer);


        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showBannerAd(adContainer, this);
        }
    }

    /**
     * Returns true only if every permission for the running API level is granted. On API 33 and up
     * that is images, video and audio; below it, read and write external storage. For example, on
     * API 34 with images and video granted but audio denied, it returns false and the storage
     * switch shows off.
     */
    public final boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public final void updateNotificationSwitch() {
        notificationSwitch.setImageResource(notificationEnabled ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }

    public final void updateStorageSwitch() {
        storageSwitch.setImageResource(storageEnabled ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        // Find views
        notificationSwitch = findViewById(R.id.imgNotification);
        storageSwitch = findViewById(R.id.imgStorage);
        pushButton = findViewById(R.id.pushButton);

        // Check current permission states
        notificationEnabled = (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        storageEnabled = hasStoragePermission();

        // Update UI
        updateNotificationSwitch();
        updateStorageSwitch();

        // Toggle Notification
        notificationSwitch.setOnClickListener(new PermissionClickListener(this, 0));

        // Toggle Storage
        storageSwitch.setOnClickListener(new PermissionClickListener(this, 1));

        // getActiveNetworkInfo is null with no active network, so the call throws. The catch
        // leaves isNetAva false and no ad is loaded.
        boolean isNetAva = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            isNetAva = conMgr.getActiveNetworkInfo().isConnectedOrConnecting();

        } catch (Exception e) {
        }
        if (isNetAva) {
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Continue Button
        pushButton.setOnClickListener(new PermissionClickListener(this, 2));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Read again on return, so storage granted in system settings shows as on.
        storageEnabled = hasStoragePermission();
        updateStorageSwitch();
        try {
            // The config reload and the bar hiding share one try, so an exception from
            // loadAdConfig also skips hiding the navigation bar.
            loadAdConfig();
            Window window = getWindow();
            View decorView = window.getDecorView();
            WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, decorView);
            // With this behavior a swipe shows the bars for a short time and they hide again.
            // Doing it in onResume hides the bar each time the screen comes back.
            wic.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            wic.hide(WindowInsetsCompat.Type.navigationBars());


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A request that is interrupted delivers empty arrays. Returning here keeps
        // grantResults[0] and permissions[0] below in bounds, so both arrays hold at least one
        // entry past this point.
        if (grantResults.length == 0 || permissions.length == 0) {
            Log.w("PermissionActivity", "No permissions returned for requestCode: " + requestCode);
            return;
        }

        switch (requestCode) {
            case 101:
                // Only the first result sets the flag. If a request for several media permissions
                // grants the first and denies a later one, the switch shows on until onResume
                // reads the state again through hasStoragePermission.
                storageEnabled = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                updateStorageSwitch();
                if (!storageEnabled) {
                    // After a denial, shouldShowRequestPermissionRationale returns false once the
                    // system will no longer show the prompt. In that case the user is sent to
                    // settings; otherwise a toast is shown.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        SettingsOpener.openSettings(this);
                    } else {
                        Toast.makeText(this, "Storage permission denied!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 102:
                // Same rules as the storage case: the first result decides, and the settings
                // screen opens when the prompt can no longer be shown.
                notificationEnabled = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                updateNotificationSwitch();
                if (!notificationEnabled) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        SettingsOpener.openSettings(this);
                    } else {
                        Toast.makeText(this, "Notification permission denied!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
