/*
 * Screen for downloading Instagram media from a pasted link. startDownload accepts only text
 * containing "instagram.com", splits ScrapeScripts.SCRAPE_SCRIPT into scriptParts and shows a
 * loading dialog that the back key cannot dismiss. It then clears the WebView, turns on JavaScript
 * and loads the first part under an InstaWebViewClient. The two ad flows choose a provider from
 * MyApps.adType and pass it a callback built from this activity. downloadPending takes the static
 * pendingUrl, starts an image or video download for it, then clears both pendingUrl and the link
 * field. The listeners, callbacks and web client are all built with this activity, whose fields
 * are public.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;
import app.ads.actions.InstaCancelListener;
import app.ads.actions.InstaClickListener;
import app.ads.actions.InstaIntentCallback;
import app.ads.actions.InstaRetryCallback;
import app.ads.actions.InstaWebViewClient;
import app.download.DownloadUtils;
import app.download.ScrapeScripts;

import app.tasks.DelayedLaunchRunnable;

import web.WebViewHelper;

public class InstaActivity extends BaseActivity {
    // ─── Static / Public Fields ─────────────────────────────────────────────────
    public static boolean downloadEnabled = true;
    /**
     * Static, and read by downloadPending, which resets it to "" once the download has started.
     */
    public static String pendingUrl;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String currentUrl = "";
    public Intent intent;
    public Dialog loadingDialog;
    public WebView webView;
    public EditText linkEditText;
    /**
     * Holds the result of the "$$" split in startDownload; element 0 is the URL that gets loaded.
     */
    public String[] scriptParts;

    public final DelayedLaunchRunnable loadTask = new DelayedLaunchRunnable(this, 6);


    /**
     * Two containers exist, and the ad type decides which one gets filled: admob and adx use
     * AdsManager, fb uses AdManager, and cust and cLink use PromoAds. For any other ad type the
     * method does nothing.
     */
    public final void showNativeAds() {
        LinearLayout layoutCust = findViewById(R.id.linearAdsNative);
        NativeAdLayout layoutFb = findViewById(R.id.fb_native_ad_container);

        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadNativeAd(this, layoutCust);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.loadNativeAd(layoutFb, this);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeAd(layoutCust, this);
        }
    }


    // =================================================================
    // Download Flow
    // =================================================================

    public final void startDownload() {
        String url = linkEditText.getText().toString().trim();
        // Only text containing "instagram.com" starts a scrape; anything else shows a centred
        // toast asking for a URL.
        if (url != null && !url.isEmpty() && url.contains("instagram.com")) {
            // Entries are separated by "$$"; the first one is loaded in the WebView
            // "$" is a regex anchor, so it is escaped. For example, "a$$b" splits into ["a", "b"].
            scriptParts = ScrapeScripts.SCRAPE_SCRIPT.split("\\$\\$");
            // split drops trailing empty strings, so this array is empty only if the script holds
            // nothing but "$$" separators. In that case no dialog and no toast appear.
            if (scriptParts.length != 0) {
                downloadEnabled = true;
                loadingDialog = new Dialog(this);
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loadingDialog.setContentView(R.layout.dialog_loading);
                // With cancelable set to false, the back key cannot close the dialog. The listener
                // set below runs only when cancel() is called from code.
                loadingDialog.setCancelable(false);
                Window window = loadingDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                loadingDialog.setOnCancelListener(new InstaCancelListener(this, 0));
                new WebViewHelper(this);
                WebViewHelper.clearWebView(webView);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(scriptParts[0]);
                webView.setWebViewClient(new InstaWebViewClient(this, 0));
            }
        } else {
            Toast toast = Toast.makeText(this, getResources().getString(R.string.paste_url_and_download), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    // =================================================================
    // Ad Flows
    // =================================================================

    public final void showAdThenDownload() {
        // Each branch passes InstaRetryCallback a different integer: 0 for admob or adx, 1 for
        // cust, 2 for fb and 3 for cLink. Any other ad type shows no ad and starts no download.
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.showAd(this, new InstaRetryCallback(this, 0));
        } else if (MyApps.adType.equals("cust")) {
            PromoAds.showProgressThenCallback(this, new InstaRetryCallback(this, 1));
        } else if (MyApps.adType.equals("fb")) {
            AdManager.showInterstitial(this, new InstaRetryCallback(this, 2));
        } else if (MyApps.adType.equals("cLink")) {
            // In this branch, a "yes" flag starts the download once the promo closes. Otherwise
            // the download starts at once.
            if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                PromoAds.showProgressThenCallback(this, new InstaRetryCallback(this, 3));
            } else {
                startDownload();
                PromoAds.openCustomTab(this, MyApps.custAdUrl);
            }
        }
    }

    /**
     * Same adType dispatch as showAdThenDownload; any unlisted adType does nothing.
     */
    public final void showAdThenOpen(Intent intent) {
        // The integers passed to InstaIntentCallback are ordered differently from
        // showAdThenDownload: 1 for admob or adx, 2 for cust, 3 for fb and 0 for cLink.
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.showAd(this, new InstaIntentCallback(this, intent, 1));
        } else if (MyApps.adType.equals("cust")) {
            PromoAds.showProgressThenCallback(this, new InstaIntentCallback(this, intent, 2));
        } else if (MyApps.adType.equals("fb")) {
            AdManager.showInterstitial(this, new InstaIntentCallback(this, intent, 3));
        } else if (MyApps.adType.equals("cLink")) {
            if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                PromoAds.showProgressThenCallback(this, new InstaIntentCallback(this, intent, 0));
            } else {
                // With no "yes" flag, the target activity starts at once and the promo tab opens
                // after it.
                startActivity(intent);
                PromoAds.openCustomTab(this, MyApps.custAdUrl);
            }
        }
    }

    // =================================================================
    // Lifecycle
    // =================================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram);
        linkEditText = findViewById(R.id.linkEdtInsta);
        // getActiveNetworkInfo returns null when there is no default network. The
        // NullPointerException that follows is swallowed, so isConnected stays false and no ad is
        // requested.
        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            isConnected = cm.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception ignored) {
        }
        if (isConnected) {
            // If the ad fails, only its stack trace is printed, so the WebView and click listeners
            // below are still set up.
            try {
                showNativeAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        webView = findViewById(R.id.webView);
        // One listener class serves all six views, told apart by the indices 0 to 5.
        findViewById(R.id.iv_insta).setOnClickListener(new InstaClickListener(this, 0));
        findViewById(R.id.ivBack).setOnClickListener(new InstaClickListener(this, 1));
        findViewById(R.id.iv_down_insta).setOnClickListener(new InstaClickListener(this, 2));
        findViewById(R.id.iv_past_insta).setOnClickListener(new InstaClickListener(this, 3));
        findViewById(R.id.ll_download_insta).setOnClickListener(new InstaClickListener(this, 4));
        findViewById(R.id.ll_help).setOnClickListener(new InstaClickListener(this, 5));
    }

    // =================================================================
    // Static Helpers
    // =================================================================


    public static void downloadPending(InstaActivity activity) {
        // A null or empty pendingUrl does nothing, so a second call after the reset at the end has
        // no effect.
        if (pendingUrl != null && !pendingUrl.isEmpty()) {
            // The URL is added to cachedItems before the download is handed off.
            ScrapeScripts.cachedItems.add(pendingUrl);
            // Any URL containing "jpg", even in its query string, is saved as an image. Everything
            // else is saved as a video. The name is the current time in milliseconds, for example
            // 1234.jpg or 1234.mp4.
            if (pendingUrl.contains("jpg")) {
                DownloadUtils.startDownload(activity, pendingUrl, DownloadUtils.INSTAGRAM_IMAGE_PATH, System.currentTimeMillis() + ".jpg");
            } else {
                DownloadUtils.startDownload(activity, pendingUrl, DownloadUtils.INSTAGRAM_VIDEO_PATH, System.currentTimeMillis() + ".mp4");
            }
            pendingUrl = "";
            activity.linkEditText.setText("");
        }
    }
}
