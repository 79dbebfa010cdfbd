/*
 * Robolectric tests for the in-house promo ads. They cover the banner and native views filled from
 * the promo list, the full-screen promo that stands between a click and the next screen, and where
 * each call-to-action button sends the user. They also cover the promo dialogs the splash screen
 * shows after fetching its ad config. The splash tests serve the config JSON from a MockWebServer
 * whose URL replaces adConfigBaseUrl, then pump the main looper until the expected dialog appears.
 * Static settings are reset before and after each test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.drasavik.socialvideodownload.videodownloader.HashTagCategoryActivity;
import com.drasavik.socialvideodownload.videodownloader.HashtagSubCategory;
import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.R;
import com.drasavik.socialvideodownload.videodownloader.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** In-house promos (adType "cust" and "cLink"): banners, natives, the full-screen promo and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class PromoAdsTest {

    @Before
    @After
    public void reset() {
        AdsTestSupport.resetAds();
    }

    @Test
    public void promoBannerAndNativeShowThePromo() throws Exception {
        // cust fills the category screen's banner. Switching to cLink before building the
        // subcategory screen checks that the native path accepts the other promo type too.
        AdsTestSupport.adsOn("cust", "com.example.promo");
        LinearLayout banner = AdsTestSupport.categories().findViewById(R.id.linearAdsNative);
        MyApps.adType = "cLink";
        LinearLayout nativeAd = AdsTestSupport.subCategories().findViewById(R.id.linearAdsNative);

        // The title is set at once, and the icon appears only once Glide has delivered it.
        assertEquals("Promo Maker", ((TextView) banner.findViewById(R.id.primary)).getText().toString());
        AdsTestSupport.awaitImage(banner.findViewById(R.id.icon));
        assertNotNull(((ImageView) banner.findViewById(R.id.icon)).getDrawable());
        assertEquals("Promo Maker", ((TextView) nativeAd.findViewById(R.id.primary)).getText().toString());
        assertEquals("Edits photos", ((TextView) nativeAd.findViewById(R.id.body)).getText().toString());
        AdsTestSupport.awaitImage(nativeAd.findViewById(R.id.media_view));
        assertNotNull(((ImageView) nativeAd.findViewById(R.id.media_view)).getDrawable());
        // A single child shows the banner promo was added to its container only once.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void promoWhoseImageFailsLeavesItsContainerEmpty() throws Exception {
        // Only the logo points at a missing file, so the failure comes from that one image load.
        AdsTestSupport.adsOn("cust", "com.example.promo").logo = "file:///no/such/logo.png";

        LinearLayout banner = AdsTestSupport.categories().findViewById(R.id.linearAdsNative);
        AdsTestSupport.settle();

        // After the failure has been reported, the container must hold no promo view at all.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void clickShowsFullScreenPromoAndClosingItOpensTheScreen() throws Exception {
        AdsTestSupport.adsOn("cust", "com.example.promo");
        HashTagCategoryActivity activity = AdsTestSupport.categories();

        AdsTestSupport.clickFood(activity);

        // Nothing has started yet, because the click shows the promo first.
        assertNull(shadowOf(activity).getNextStartedActivity());
        FullAdDialog promo = (FullAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        assertEquals("Promo Maker", promo.titleView.getText().toString());
        AdsTestSupport.awaitImage(promo.mediaView);
        assertNotNull(promo.mediaView.getDrawable());

        promo.findViewById(R.id.ImgClose).performClick();

        // Closing dismisses the dialog and only then starts the subcategory screen, carrying the
        // clicked category's name.
        assertFalse(promo.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HashtagSubCategory.class.getName(), next.getComponent().getClassName());
        assertEquals("Food", next.getStringExtra("CategoryName"));
    }

    @Test
    public void eachPromoButtonOpensItsOwnStorePageOrCustomTab() throws Exception {
        PromoApp promo = AdsTestSupport.adsOn("cust", "com.example.promo");
        HashTagCategoryActivity activity = AdsTestSupport.categories();
        View button = ((LinearLayout) activity.findViewById(R.id.linearAdsNative)).findViewById(R.id.cta);
        Application app = RuntimeEnvironment.getApplication();

        // Activity checks are off by default, so the market: URI is started as is and recorded.
        button.performClick();
        // The starts are recorded on the application's shadow, not the activity's, so the test
        // reads them from app.
        assertEquals(Uri.parse("market://details?id=com.example.promo"), shadowOf(app).getNextStartedActivity().getData());

        // No store app: only a browser takes the link, so the web store page opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.promo"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing resolves throws. The market:
        // start therefore fails, and the button falls back to the web URL that the browser entry
        // resolves.
        shadowOf(app).checkActivities(true);
        button.performClick();
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
        // Checks are turned off again so the later starts in this test are not blocked.
        shadowOf(app).checkActivities(false);

        // A second promo view, filled later with a web promo, opens that one; the first keeps its own.
        promo.packageName = "https://promo.example/app";
        View second = ((LinearLayout) AdsTestSupport.subCategories().findViewById(R.id.linearAdsNative)).findViewById(R.id.cta);
        second.performClick();
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("https://promo.example/app"), tab.getData());
        // EXTRA_SESSION shows the intent was built by CustomTabsIntent, so a web address in
        // packageName opens in a custom tab and not on a store page.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        button.performClick();
        // The first button still opens the store page, so each view fixes its target when it is
        // filled and does not read the shared promo at click time.
        assertEquals(Uri.parse("market://details?id=com.example.promo"), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void splashPromoDialogMovesSplashOnOnceWhenClosed() throws Exception {
        MockWebServer server = new MockWebServer();
        // The config asks for admob with forcing on and an adMobTime of 3, and lists one promo
        // whose logo is a real file, so the dialog can bind its image.
        server.enqueue(new MockResponse().setBody("{\"ads_show_status\":true,\"adType\":\"admob\",\"forceAds\":\"yes\","
                + "\"adMobTime\":3,\"adCustTime\":2,\"Advertise_List\":[{\"ad_id\":7,\"app_name\":\"Promo Maker\","
                + "\"app_packageName\":\"com.example.promo\",\"app_logo\":\"" + AdsTestSupport.image("logo.png") + "\","
                + "\"app_shortDecription\":\"Edits photos\",\"app_buttonName\":\"Install\"}]}"));
        server.start();
        // The base URL ends in /api/, so the config request path checked below is
        // /api/advance.json.
        MyApps.adConfigBaseUrl = server.url("/api/").toString();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The config arrives, the app-open ad fails to load after the 3 s delay, and the promo shows.
            for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof PromoDialog); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            // takeRequest returns the request already received, and its path shows the config file
            // was fetched relative to the base URL.
            assertEquals("/api/advance.json", server.takeRequest().getPath());
            PromoDialog promo = (PromoDialog) ShadowDialog.getLatestDialog();
            assertEquals("Promo Maker", ((TextView) promo.findViewById(R.id.native_ad_title)).getText().toString());
            // The splash has not moved on while the promo dialog is up.
            assertNull(shadowOf(splash).getNextStartedActivity());

            // A key press reaches the key listener twice (down and up); the close view comes after.
            promo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            promo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            promo.findViewById(R.id.ImgClose).performClick();

            assertFalse(promo.isShowing());
            // The first call finds the next screen and the second finds nothing. So neither the
            // key presses nor the close click moved the splash on a second time.
            assertNotNull(shadowOf(splash).getNextStartedActivity());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // The server is shut down even when an assertion fails, freeing its port.
            server.shutdown();
        }
    }

    @Test
    public void splashWithThePromoFlagShowsTheFullPromoAndMovesOnWhenClosed() throws Exception {
        MockWebServer server = new MockWebServer();
        // adType cust with tstProAds yes makes the splash show the full-screen FullAdDialog, not
        // the PromoDialog of the previous test.
        server.enqueue(new MockResponse().setBody("{\"ads_show_status\":true,\"adType\":\"cust\",\"tstProAds\":\"yes\","
                + "\"Advertise_List\":[{\"ad_id\":7,\"app_name\":\"Promo Maker\",\"app_packageName\":\"com.example.promo\","
                + "\"app_logo\":\"" + AdsTestSupport.image("logo.png") + "\"}]}"));
        server.start();
        MyApps.adConfigBaseUrl = server.url("/api/").toString();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Same polling as above, waiting this time for a FullAdDialog.
            for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof FullAdDialog); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            FullAdDialog promo = (FullAdDialog) ShadowDialog.getLatestDialog();
            assertEquals("Promo Maker", promo.titleView.getText().toString());
            assertNull(shadowOf(splash).getNextStartedActivity());

            promo.findViewById(R.id.ImgClose).performClick();

            // Closing the full promo is what moves the splash on to its next screen.
            assertNotNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            server.shutdown();
        }
    }
}
