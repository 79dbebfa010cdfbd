/*
 * Runs SplashActivity against a local MockWebServer that answers the ad-config request, then
 * checks what the splash stored in FastSaveStore.prefs and in the MyApps statics and which screen
 * it opened. setUp points MyApps.adConfigBaseUrl at the server and clears the statics. Each test
 * queues one response per splash run, and splashUntilNextScreen waits first for the request and
 * then for the next activity. tearDown undoes every static a response may set, because MyApps
 * keeps them across tests.
 */
package app.net.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.storage.FastSaveStore;

import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.PermissionActivity;
import com.drasavik.socialvideodownload.videodownloader.SplashActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash's ad-config request (kind 3) against a local server. */
@RunWith(RobolectricTestRunner.class)
public class DispatchingCallbackTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and its own
     * queue of responses.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // url("/api/") gives the server's base, so the splash request is expected to arrive as
        // /api/advance.json.
        MyApps.adConfigBaseUrl = server.url("/api/").toString();
        MyApps.adsShowStatus = false;
        MyApps.adType = "admob";
        MyApps.promoApps.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        MyApps.adsShowStatus = false;
        MyApps.adType = "admob";
        MyApps.promoApps.clear();
        MyApps.forceUpdate = false;
        MyApps.newAppPackage = "";
    }

    /** Starts the splash online and waits until it opens the next screen. */
    private Intent splashUntilNextScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // takeRequest blocks for up to ten seconds and returns null on timeout; the getPath call
        // would then fail with a NullPointerException rather than an assertion.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/api/advance.json", request.getPath());
        Intent next = null;
        // The reply needs real time to arrive, so each round sleeps, runs posted main-looper work
        // and looks for a started activity; 200 rounds of 25 ms give about five seconds before
        // null is returned.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void adConfigIsStoredAndApplied() throws Exception {
        // Every field is set, so one run can check both the stored preferences and the statics
        // applied from them.
        server.enqueue(new MockResponse().setBody("{\"ads_show_status\":true,\"adType\":\"fb\",\"isNewApp\":true,\"app_pkg\":\"com.new.app\","
                + "\"AdmobBannr\":\"banner-7\",\"adMobTime\":7,\"fbInter\":\"fb-inter-7\","
                + "\"Advertise_List\":[{\"ad_id\":5,\"app_name\":\"Promo One\",\"app_packageName\":\"com.promo.one\"}]}"));

        Intent next = splashUntilNextScreen();

        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(FastSaveStore.prefs.getBoolean("ads_show_status", false));
        assertEquals("fb", FastSaveStore.prefs.getString("adType", null));
        assertEquals("banner-7", FastSaveStore.prefs.getString("ADS_ADMOB_BANNER_ID", null));
        assertTrue(MyApps.adsShowStatus);
        assertEquals("fb", MyApps.adType);
        assertEquals("banner-7", MyApps.admobBannerId);
        assertEquals(7, MyApps.admobTimeInterval);
        assertEquals("fb-inter-7", MyApps.facebookFullscreenId);
        assertTrue(MyApps.forceUpdate);
        assertEquals("com.new.app", MyApps.newAppPackage);
        // The promo list goes through "shared preferences" back into the shown promo app.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("shared preferences", Context.MODE_PRIVATE)
                .getString("custAds", "").contains("com.promo.one"));
        // The shown promo's name comes from the single listed app, and custAdUrl takes that app's
        // package name.
        assertEquals("Promo One", MyApps.currentPromo.getName());
        assertEquals("com.promo.one", MyApps.custAdUrl);
    }

    @Test
    public void promoListFromEachFetchReplacesTheLastAndMayBeMissing() throws Exception {
        String onePromo = "{\"ads_show_status\":true,\"adType\":\"fb\","
                + "\"Advertise_List\":[{\"ad_id\":5,\"app_name\":\"Promo One\",\"app_packageName\":\"com.promo.one\"}]}";
        // There are three runs: two with the same one-item list, then one without Advertise_List.
        // After two fetches the list holds 1 item, not 2, so each fetch replaces it; the third
        // fetch leaves it empty.
        server.enqueue(new MockResponse().setBody(onePromo));
        server.enqueue(new MockResponse().setBody(onePromo));
        server.enqueue(new MockResponse().setBody("{\"ads_show_status\":true,\"adType\":\"fb\"}"));

        splashUntilNextScreen();
        splashUntilNextScreen();
        assertEquals(1, MyApps.promoApps.size());

        Intent next = splashUntilNextScreen();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyApps.promoApps.isEmpty());
    }

    @Test
    public void adsOffMovesOnWithoutOtherSettings() throws Exception {
        // With ads off, the flag is stored as false, but adType "cust" is neither stored nor
        // applied, so MyApps.adType keeps the "admob" set in setUp.
        server.enqueue(new MockResponse().setBody("{\"ads_show_status\":false,\"adType\":\"cust\"}"));

        Intent next = splashUntilNextScreen();

        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(FastSaveStore.prefs.getBoolean("ads_show_status", true));
        assertFalse(FastSaveStore.prefs.contains("adType"));
        assertEquals("admob", MyApps.adType);
    }

    @Test
    public void nonSuccessAnswerMovesOn() throws Exception {
        // A 500 reply still leads to PermissionActivity, and nothing is stored.
        server.enqueue(new MockResponse().setResponseCode(500));

        Intent next = splashUntilNextScreen();

        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(FastSaveStore.prefs.contains("ads_show_status"));
    }
}
