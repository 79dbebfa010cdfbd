/*
 * Screen where a pasted link is checked and sent to MediaResolveTask. On create it loads an ad
 * when a network is active and wires six views to FacebookClickListener with indices 0 to 5.
 * showAdThenDownload and openScreen choose an ad path from MyApps.adType and hand it a callback
 * that carries this activity. startDownload reads linkInput, then checks the network, empty input
 * and a keyword before it starts the task under a loading dialog. extractVideoUrl fetches a page
 * with Jsoup and returns the content of its first video or image meta tag.
 */
package com.drasavik.socialvideodownload.videodownloader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import app.ads.actions.FacebookCallbacks;
import app.ads.actions.FacebookClickListener;
import app.ads.actions.FacebookIntentStarter;
import app.ads.actions.MediaResolveTask;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.jsoup.nodes.Element;

import com.facebook.ads.NativeAdLayout;



import app.download.DownloadUtils;

public class FacebookActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Bound in onCreate. startDownload reads it, so that method must not run before onCreate.
     */
    public EditText linkInput;
    /**
     * Trimmed text of linkInput, refreshed on each startDownload and passed to MediaResolveTask.
     */
    public String downloadUrl;
    public Intent intent;

    /**
     * MyApps.adType picks the loader. admob and adx fill the LinearLayout, fb fills the
     * NativeAdLayout, and cust or cLink show a promo. Any other value loads nothing.
     */
    public final void loadNativeAd() {
        LinearLayout mAdContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_ad_container);
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadNativeAd(this, mAdContainer);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.loadNativeAd(nativeAdLayout, this);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeAd(mAdContainer, this);
        }
    }

    /**
     * Each branch passes a FacebookCallbacks with its own index, 0 to 3, which marks the path that
     * called back.
     */
    public final void showAdThenDownload() {
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.showAd(this, new FacebookCallbacks(this, 0));
        } else if (MyApps.adType.equals("cust")) {
            PromoAds.showProgressThenCallback(this, new FacebookCallbacks(this, 1));
        } else if (MyApps.adType.equals("fb")) {
            AdManager.showInterstitial(this, new FacebookCallbacks(this, 2));
        } else if (MyApps.adType.equals("cLink")) {
            // With a promo flag on, the download starts once the promo closes.
            if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                PromoAds.showProgressThenCallback(this, new FacebookCallbacks(this, 3));
                return;
            }
            // With neither flag set, the download starts at once and the promo tab opens after it.
            // Any adType outside the four branches does nothing at all.
            startDownload();
            PromoAds.openCustomTab(this, MyApps.custAdUrl);
        }
    }

    /**
     * Uses the same branching as showAdThenDownload, but the callback is a FacebookIntentStarter
     * that holds the intent. On cLink with no flags the intent starts at once, before the custom
     * tab opens. An unknown adType starts nothing.
     */
    public final void openScreen(Intent intent) {
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.showAd(this, new FacebookIntentStarter(this, intent, 0));
        } else if (MyApps.adType.equals("cust")) {
            PromoAds.showProgressThenCallback(this, new FacebookIntentStarter(this, intent, 1));
        } else if (MyApps.adType.equals("fb")) {
            AdManager.showInterstitial(this, new FacebookIntentStarter(this, intent, 2));
        } else if (MyApps.adType.equals("cLink")) {
            if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                PromoAds.showProgressThenCallback(this, new FacebookIntentStarter(this, intent, 3));
            } else {
                startActivity(intent);
                PromoAds.openCustomTab(this, MyApps.custAdUrl);
            }
        }
    }

    public final void startDownload() {
        this.downloadUrl = this.linkInput.getText().toString().trim();
        Log.d("DEBUG", "Start download with URL: " + this.downloadUrl);
        // The network is checked before emptiness, so an empty field while offline shows only the
        // network message.
        if (!DownloadUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.internet_not_available), Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.linkInput.getText().toString().trim().length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.paste_url_and_download), Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.linkInput.getText().toString().contains("facebook") || this.downloadUrl.contains("fb")) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_loading);
            // The dialog cannot be cancelled by the user. It is passed to MediaResolveTask along
            // with the activity and index 0.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            new MediaResolveTask(this, this, dialog, 0).execute(this.downloadUrl);
            return;
        }
        // Reached only when neither keyword matches.
        Toast.makeText(this, R.string.invalid, Toast.LENGTH_SHORT).show();
    }

    /**
     * The request blocks, so on the main thread the platform's network check throws, and the catch
     * turns that into null. The search order is og:video, then og:video:url, then og:image. The
     * method returns null when none of these tags is found or the fetch fails.
     */
    public static String extractVideoUrl(FacebookActivity activity, String pageUrl) {
        try {
            Document document = Jsoup.connect(pageUrl).userAgent("Mozilla/5.0 (Linux; Android 9)").timeout(10000).get();
            // set the User-Agent header and a 10 s timeout on the request
            Element videoMeta = document.selectFirst("meta[property=og:video]");
            if (videoMeta == null) {
                videoMeta = document.selectFirst("meta[property=og:video:url]");
            }
            if (videoMeta != null) {
                return videoMeta.attr("content");
            }
            Element imageMeta = document.selectFirst("meta[property=og:image]");
            if (imageMeta != null) {
                return imageMeta.attr("content");
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_facebook);
        this.linkInput = findViewById(R.id.linkEdtfb);
        boolean connected = false;
        try {
            // getActiveNetworkInfo returns null when there is no network. The resulting exception
            // is caught, and connected stays false.
            connected = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()
                    .isConnectedOrConnecting();
        } catch (Exception e) {
            // no active network
        }
        if (connected) {
            // Ad failures are caught, so the click listeners below are still set.
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each view gets its own listener index, 0 to 5, and that index selects the action taken
        // on click.
        findViewById(R.id.iv_fb).setOnClickListener(new FacebookClickListener(this, 0));
        findViewById(R.id.ivBack).setOnClickListener(new FacebookClickListener(this, 1));
        findViewById(R.id.iv_downfb).setOnClickListener(new FacebookClickListener(this, 2));
        findViewById(R.id.iv_past_fb).setOnClickListener(new FacebookClickListener(this, 3));
        findViewById(R.id.ll_download_fb).setOnClickListener(new FacebookClickListener(this, 4));
        findViewById(R.id.ll_help).setOnClickListener(new FacebookClickListener(this, 5));
    }
}
