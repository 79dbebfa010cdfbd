/*
 * Drives HomeFragment inside a bare FragmentActivity under Robolectric, with WebView replaced by
 * the ScriptWebView shadow so that script callbacks can be answered by hand. Each test adds a
 * fresh fragment in setUp, taps views in its rootView, then checks what the host started, which
 * dialog showed or which download was enqueued. tearDown puts back the static ad settings that the
 * promo test changes.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.drasavik.socialvideodownload.videodownloader.DownloadTestSupport;
import com.drasavik.socialvideodownload.videodownloader.FacebookActivity;
import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowWebView;

import app.ads.PromoApp;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadTestSupport.ScriptWebView.class)
public class HomeFragmentTest {
    private FragmentActivity host;
    private HomeFragment home;

    @Before
    public void setUp() {
        // The callback list is static in the shadow, so it is emptied here; otherwise the index-0
        // lookup in the download test could pick up a callback from an earlier test.
        DownloadTestSupport.ScriptWebView.callbacks.clear();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = new HomeFragment();
        // commitNow attaches the fragment synchronously, so rootView and linkInput are ready when
        // a test's first line runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    @Test
    public void facebookTileOpensTheFacebookScreen() {
        home.rootView.findViewById(R.id.iv_fb).performClick();

        assertEquals(FacebookActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void tearDown() {
        // MyApps keeps adType and promoApps as statics that outlive one test, so the values the
        // promo test sets are undone here.
        MyApps.adType = "admob";
        MyApps.promoApps.clear();
    }

    @Test
    public void promoClosedAfterHomeWasLeftOpensNothing() {
        // With ad type "cust" and one promo app listed, the tile tap shows the promo dialog, taken
        // below as the latest dialog, rather than opening the screen at once.
        MyApps.adType = "cust";
        MyApps.promoApps.add(new PromoApp());
        home.rootView.findViewById(R.id.iv_fb).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();

        // The fragment is removed before the dialog is closed; the test expects the close tap then
        // to start no activity.
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        promo.findViewById(R.id.ImgClose).performClick();

        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void pastedLinkIsFetchedAndItsImageDownloaded() {
        String link = "https://www.instagram.com/p/Cxyz789/";
        ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", link));
        home.rootView.findViewById(R.id.ll_past).performClick();
        assertEquals(link, home.linkInput.getText().toString());

        ShadowWebView web = shadowOf((WebView) home.rootView.findViewById(R.id.webView));
        // The page-load client callbacks are fired by hand because the shadowed WebView loads
        // nothing.
        web.performSuccessfulPageLoadClientCallbacks();
        home.rootView.findViewById(R.id.ll_Downloads).performClick();
        // Runs the work the tap posted to the main looper, so the loading dialog is showing before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.loadingDialog.isShowing());
        // Answers the first recorded script callback with "true", then the latest one with a
        // one-element JSON array; the test expects that array's URL to become the only enqueued
        // download, saved under the Instagram image folder, with the input cleared.
        DownloadTestSupport.ScriptWebView.callbacks.get(0).onReceiveValue("true");
        String media = "https://cdn.example/photo.jpg?token=xyz";
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("[\"" + media + "\"]");

        ShadowDownloadManager.ShadowRequest request = DownloadTestSupport.onlyRequest();
        assertEquals(media, request.getUri().toString());
        assertTrue(request.getDestination().getPath().contains("/All VideoDownloaders/Instagram/Image/"));
        assertEquals("", home.linkInput.getText().toString());
    }
}
