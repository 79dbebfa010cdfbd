/*
 * Takes a pasted link, runs the configured ad flow, then hands the link to MediaResolveTask with a
 * loading dialog that cannot be cancelled. onCreate loads an ad when a network is active and wires
 * six views to PinterestClickListener with codes 0 to 5. runAdFlow picks an ad path by
 * MyApps.adType and passes it a PinterestCallbacks; for "cLink" it may call startDownload itself.
 * startDownload checks the network, checks that the input is not blank and that it contains "pin",
 * and only then starts the task.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;

import app.ads.actions.MediaResolveTask;
import app.ads.actions.PinterestCallbacks;
import app.ads.actions.PinterestClickListener;
import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;
import app.download.DownloadUtils;

public class PinterestActivity extends BaseActivity {

    public static final int defaultCode = 0;
    public EditText linkInput;
    public Intent intent;
    /**
     * Reset from the trimmed input on each startDownload call; this trimmed value is what
     * MediaResolveTask receives.
     */
    public String downloadUrl;
    public boolean buttonAnimated = false;

    /**
     * Picks one ad loader by MyApps.adType. The "fb" branch fills the NativeAdLayout container,
     * and the other branches fill the LinearLayout. A value other than the five strings checked
     * here loads nothing.
     */
    public final void loadNativeAd() {
        LinearLayout adContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout fbContainer = findViewById(R.id.fb_native_ad_container);

        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadNativeAd(this, adContainer);

        } else if (MyApps.adType.equals("fb")) {
            AdManager.loadNativeAd(fbContainer, this);

        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeAd(adContainer, this);
        }
    }

    /**
     * Each branch passes a PinterestCallbacks with its own code, 0 to 3.
     */
    public final void runAdFlow() {
        // If adType matches none of the four branches, nothing runs, so no ad shows and no
        // download starts from this method.
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.showAd(this, new PinterestCallbacks(this, defaultCode));

        } else if (MyApps.adType.equals("cust")) {
            PromoAds.showProgressThenCallback(this, new PinterestCallbacks(this, 1));

        } else if (MyApps.adType.equals("fb")) {
            AdManager.showInterstitial(this, new PinterestCallbacks(this, 2));


        } else if (MyApps.adType.equals("cLink")) {
            // When either flag is "yes", the download starts once the promo closes. Otherwise
            // the download starts before the custom tab opens.
            if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                PromoAds.showProgressThenCallback(this, new PinterestCallbacks(this, 3));

            } else {
                startDownload();
                PromoAds.openCustomTab(this, MyApps.custAdUrl);
            }
        }
    }

    public final void startDownload() {
        downloadUrl = linkInput.getText().toString().trim();
        Log.d("DEBUG", "Start download with URL: " + downloadUrl);

        if (!DownloadUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();

        } else {
            // The blank test uses the trimmed text. The "pin" test uses the untrimmed text and is
            // case-sensitive, so input that only holds "PIN" gets the invalid toast.
            if (linkInput.getText().toString().trim().length() == 0) {
                Toast.makeText(this, getResources().getString(R.string.paste_url_and_download), Toast.LENGTH_SHORT).show();

            } else if (!linkInput.getText().toString().contains("pin")) {
                Toast.makeText(this, R.string.invalid, Toast.LENGTH_SHORT).show();

            } else {
                // The dialog is built here but not shown here; it goes to MediaResolveTask.
                // setCancelable(false) keeps a back press from dismissing it while it is showing.
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_loading);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                new MediaResolveTask(this, this, dialog, 1).execute(downloadUrl);
            }
        }
    }

    /**
     * Takes a View so it matches an android:onClick handler signature. It only performs the normal
     * back action.
     */
    public void onBackPressed(View view) {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinterest);

        linkInput = findViewById(R.id.linkEdt);

        // getActiveNetworkInfo is null with no active network, so the call throws. The empty catch
        // leaves isNetAva false and skips the ad.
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


        // Each view gets its own code from 0 to 5. PinterestClickListener decides what each code
        // does.
        findViewById(R.id.ll_help).setOnClickListener(new PinterestClickListener(this, 0));
        findViewById(R.id.iv_pin).setOnClickListener(new PinterestClickListener(this, 1));
        findViewById(R.id.iv_past).setOnClickListener(new PinterestClickListener(this, 2));
        findViewById(R.id.iv_down).setOnClickListener(new PinterestClickListener(this, 3));
        findViewById(R.id.ivBack).setOnClickListener(new PinterestClickListener(this, 4));
        findViewById(R.id.ll_download).setOnClickListener(new PinterestClickListener(this, 5));
    }
}
