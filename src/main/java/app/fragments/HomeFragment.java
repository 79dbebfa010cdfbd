/*
 * Home screen that takes a pasted link, runs an ad flow picked by MyApps.adType, and then starts a
 * fetch. The usual path is showAdThenFetch, then an ad helper, then HomeAction, then
 * startInstagramFetch. That last step loads the first URL of the scrape script into the layout's
 * WebView with an InstaWebViewClient attached. saveMedia later queues a download of the static
 * mediaUrl. openActivity uses the same ad gate to start an Intent through IntentLaunchAction.
 * fetchEnabled and mediaUrl are static, so every instance shares them.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;
import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;
import app.ads.actions.InstaCancelListener;
import app.ads.actions.InstaWebViewClient;
import app.download.DownloadUtils;
import app.download.ScrapeScripts;

import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.R;

import java.util.ArrayList;

import app.util.AppInitializer;
import app.tasks.DelayedLaunchRunnable;
import web.WebViewHelper;
import language.LanguageStore;

public class HomeFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance; startInstagramFetch sets it back to true at the
     * start of each fetch.
     */
    public static boolean fetchEnabled = true;
    /**
     * Static link read by saveMedia. saveMedia empties it after queuing a download, so it must be
     * set again before the next save does anything.
     */
    public static String mediaUrl;
    public EditText linkInput;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String pendingLink = "";
    public final DelayedLaunchRunnable updateTask = new DelayedLaunchRunnable(this, 9);
    public View rootView;
    public Dialog loadingDialog;
    /**
     * Pieces of ScrapeScripts.SCRAPE_SCRIPT split on the literal "$$"; only the first piece is
     * loaded.
     */
    public String[] parsedUrls;
    public WebView webView;

    // Queues the fetched media link for download as an image or a video, then clears the input
    public static void saveMedia(HomeFragment fragment) {
        // Each queued link is appended to the shared ScrapeScripts.cachedItems list without a
        // duplicate check, so saving the same link twice adds it twice.
        ArrayList downloadedUrls = ScrapeScripts.cachedItems;
        if (mediaUrl != null && !mediaUrl.isEmpty()) {
            downloadedUrls.add(mediaUrl);
            Context context = fragment.rootView.getContext();
            // Image or video is decided by "jpg" appearing anywhere in the link. A link such as
            // ".../a.jpg?x=1" saves as an image; any link without it saves as .mp4.
            if (mediaUrl.contains("jpg")) {
                // The file name is the current time in milliseconds, so a clock reading of 1234
                // gives "1234.jpg".
                DownloadUtils.startDownload(context, mediaUrl, DownloadUtils.INSTAGRAM_IMAGE_PATH, System.currentTimeMillis() + ".jpg");
            } else {
                DownloadUtils.startDownload(context, mediaUrl, DownloadUtils.INSTAGRAM_VIDEO_PATH, System.currentTimeMillis() + ".mp4");
            }
            // Emptying mediaUrl makes a repeat call do nothing until a new link arrives. A null or
            // empty link leaves linkInput untouched.
            mediaUrl = "";
            fragment.linkInput.setText("");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_home, viewGroup, false);
        linkInput = rootView.findViewById(R.id.linkEdtInsta);
        webView = rootView.findViewById(R.id.webView);
        // Each of the nine header and menu views gets its own MenuClickListener, built with this
        // fragment and a distinct index from 0 to 8.
        rootView.findViewById(R.id.iv_help).setOnClickListener(new MenuClickListener(this, 0));
        rootView.findViewById(R.id.ivSetting).setOnClickListener(new MenuClickListener(this, 1));
        rootView.findViewById(R.id.iv_wh).setOnClickListener(new MenuClickListener(this, 2));
        rootView.findViewById(R.id.iv_pinterest).setOnClickListener(new MenuClickListener(this, 3));
        rootView.findViewById(R.id.iv_fb).setOnClickListener(new MenuClickListener(this, 4));
        rootView.findViewById(R.id.iv_instagram).setOnClickListener(new MenuClickListener(this, 5));
        rootView.findViewById(R.id.ll_hashtag).setOnClickListener(new MenuClickListener(this, 6));
        rootView.findViewById(R.id.ll_past).setOnClickListener(new MenuClickListener(this, 7));
        rootView.findViewById(R.id.ll_Downloads).setOnClickListener(new MenuClickListener(this, 8));
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Applies the language stored in LanguageStore every time the fragment resumes, not only
        // on first creation.
        AppInitializer.applyLanguage(getContext(), LanguageStore.getLanguage(getContext()));
    }

    /**
     * "admob" and "adx" both go through AdsManager. "cust" and "fb" each show their own ad before
     * HomeAction starts the fetch. "cLink" starts the fetch and opens the custom ad tab.
     */
    public final void showAdThenFetch() {
        // An adType outside the five checked values falls through to the return below, so neither
        // an ad nor a fetch happens.
        if (!MyApps.adType.equals("admob")) {
            if (!MyApps.adType.equals("adx")) {
                if (MyApps.adType.equals("cust")) {
                    PromoAds.showProgressThenCallback(getActivity(), new HomeAction(this, 1));
                } else if (MyApps.adType.equals("fb")) {
                    AdManager.showInterstitial(getActivity(), new HomeAction(this, 2));
                } else if (MyApps.adType.equals("cLink")) {
                    // With either flag set to "yes", the fetch starts once the promo closes.
                    if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                        PromoAds.showProgressThenCallback(getActivity(), new HomeAction(this, 3));
                        return;
                    }
                    // Without either flag, the fetch starts first and the custom tab for custAdUrl
                    // opens right after it.
                    startInstagramFetch();
                    PromoAds.openCustomTab(getContext(), MyApps.custAdUrl);
                }
                return;
            }
        }
        AdsManager.showAd(getActivity(), new HomeAction(this, 0));
    }

    /**
     * Uses the same ad gate as showAdThenFetch, but the follow-up starts the given Intent through
     * IntentLaunchAction. An unknown adType leaves the Intent unstarted.
     */
    public final void openActivity(Intent intent) {
        if (!MyApps.adType.equals("admob")) {
            if (!MyApps.adType.equals("adx")) {
                if (MyApps.adType.equals("cust")) {
                    PromoAds.showProgressThenCallback(getActivity(), new IntentLaunchAction(this, intent, 1));
                } else if (MyApps.adType.equals("fb")) {
                    AdManager.showInterstitial(getActivity(), new IntentLaunchAction(this, intent, 2));
                } else if (MyApps.adType.equals("cLink")) {
                    if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                        PromoAds.showProgressThenCallback(getActivity(), new IntentLaunchAction(this, intent, 3));
                        return;
                    }
                    // Without either flag, the activity starts at once and the custom tab opens
                    // after it.
                    startActivity(intent);
                    PromoAds.openCustomTab(getActivity(), MyApps.custAdUrl);
                }
                return;
            }
        }
        AdsManager.showAd(getActivity(), new IntentLaunchAction(this, intent, 0));
    }

    /**
     * Starts a fetch for the link in linkInput. Trimming lets a link with spaces around it pass.
     * An empty link, or one without the checked domain, only shows a centred toast.
     */
    public final void startInstagramFetch() {
        String link = linkInput.getText().toString().trim();
        if (link == null || link.isEmpty() || !link.contains("instagram.com")) {
            FragmentActivity activity = getActivity();
            String message = getResources().getString(R.string.paste_url_and_download);
            Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Each $ is escaped because a bare $ is an end anchor in a regex, so "a$$b" splits to
            // ["a", "b"]. split drops trailing empty pieces, so a script made only of separators
            // gives zero pieces and the method stops.
            parsedUrls = ScrapeScripts.SCRAPE_SCRIPT.split("\\$\\$");
            if (parsedUrls.length == 0) {
                return;
            }
            fetchEnabled = true;
            // A new Dialog is built on every fetch and stored in loadingDialog, replacing the
            // reference to the earlier one.
            loadingDialog = new Dialog(getActivity());
            // The no-title feature must be requested before setContentView, or Dialog
            // throws.
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.dialog_loading);
            // Back presses and outside taps no longer close the dialog, but the cancel listener
            // still runs if cancel() is called on it.
            loadingDialog.setCancelable(false);
            Window window = loadingDialog.getWindow();
            if (window != null) {
                // A transparent window, so only the layout's own drawing shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            loadingDialog.setOnCancelListener(new InstaCancelListener(this, 1));
            new WebViewHelper(getActivity());
            WebViewHelper.clearWebView(webView);
            // JavaScript is switched on before loading so the page's scripts can run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(parsedUrls[0]);
            // InstaWebViewClient receives this fragment, giving its page callbacks access to the
            // fragment's fields.
            webView.setWebViewClient(new InstaWebViewClient(this, 1));
        }
    }
}
