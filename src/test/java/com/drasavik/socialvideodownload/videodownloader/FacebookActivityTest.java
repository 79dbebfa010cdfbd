/*
 * Drives the Facebook download screen against a local MockWebServer. Each test queues an HTML
 * page, pastes a link that points at the server and taps download, then checks the DownloadManager
 * requests, toasts and started activities. setUp starts the server, marks the device online
 * through DownloadTestSupport and makes paused AsyncTasks run inline, so that one idle of the main
 * looper finishes the whole fetch-and-enqueue path. tearDown resets the MyApps statics that some
 * tests change, because they are process-wide and would otherwise leak into later tests.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.browser.customtabs.CustomTabsIntent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.ads.PromoApp;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class FacebookActivityTest {
    private final MockWebServer server = new MockWebServer();
    private FacebookActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        DownloadTestSupport.online();
        // Running AsyncTask work on the calling thread makes the page fetch synchronous; without
        // this the assertions would run before any response was read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(FacebookActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Restored after every test because they are static; a leftover "cLink" or promo entry
        // would change every later download.
        MyApps.adType = "admob";
        MyApps.tstProAds = "no";
        MyApps.promoApps.clear();
    }

    /** Serves the page twice (the redirect check, then Jsoup's GET), pastes the link, taps download. */
    private EditText download(String head) {
        String page = "<html><head>" + head + "</head><body></body></html>";
        server.enqueue(new MockResponse().setBody(page));
        server.enqueue(new MockResponse().setBody(page));
        EditText input = activity.findViewById(R.id.linkEdtfb);
        input.setText(server.url("/facebook/reel/1").toString());
        activity.findViewById(R.id.ll_download_fb).performClick();
        // Idling delivers the work posted back to the main thread, such as the toast, the enqueued
        // request and the cleared input, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return input;
    }

    @Test
    public void ogVideoGoesToTheVideoFolderAndClearsTheInput() {
        // The media URL only has to match as a string; nothing requests it, because the shadow
        // DownloadManager just records the request.
        String video = server.url("/media/clip").toString();
        EditText input = download("<meta property=\"og:video\" content=\"" + video + "\">");

        ShadowDownloadManager.ShadowRequest request = DownloadTestSupport.onlyRequest();
        assertEquals(video, request.getUri().toString());
        String dest = request.getDestination().getPath();
        // The og:video tag decides the Video folder and the .mp4 ending, even though the clip URL
        // has no extension.
        assertTrue(dest, dest.contains("/All VideoDownloaders/Facebook/Video/"));
        assertTrue(dest, dest.endsWith(".mp4"));
        // A successful enqueue empties the link field.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void jpgOgImageGoesToTheImageFolder() {
        String image = server.url("/media/photo.jpg").toString();
        download("<meta property=\"og:image\" content=\"" + image + "\">");

        ShadowDownloadManager.ShadowRequest request = DownloadTestSupport.onlyRequest();
        assertEquals(image, request.getUri().toString());
        String dest = request.getDestination().getPath();
        assertTrue(dest, dest.contains("/All VideoDownloaders/Facebook/Image/"));
        assertTrue(dest, dest.endsWith(".jpg"));
    }

    @Test
    public void cLinkAdTypeDownloadsAndOpensTheAdLink() {
        // With the "cLink" ad type the download still happens, and a custom tab also opens
        // MyApps.custAdUrl; EXTRA_SESSION shows it was built as a CustomTabsIntent.
        MyApps.adType = "cLink";
        String video = server.url("/media/clip").toString();
        download("<meta property=\"og:video\" content=\"" + video + "\">");

        assertEquals(video, DownloadTestSupport.onlyRequest().getUri().toString());
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(MyApps.custAdUrl), tab.getData());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void cLinkWithThePromoFlagDownloadsOnceThePromoCloses() {
        MyApps.adType = "cLink";
        // With the promo flag "yes" and one promo app listed, a promo dialog comes first and the
        // download waits; the zero request count below proves it is held.
        MyApps.tstProAds = "yes";
        PromoApp promo = new PromoApp();
        promo.setName("Promo Maker");
        MyApps.promoApps.add(promo);
        String video = server.url("/media/clip").toString();
        download("<meta property=\"og:video\" content=\"" + video + "\">");
        assertEquals(0, DownloadTestSupport.requestCount());

        // Closing the promo and idling releases the held download, which then appears as the only
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ImgClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(video, DownloadTestSupport.onlyRequest().getUri().toString());
    }

    @Test
    public void pageWithoutMediaShowsFailure() {
        // A page without og:video or og:image yields no request, only the failure toast.
        download("<title>nothing here</title>");

        assertEquals(0, DownloadTestSupport.requestCount());
        assertEquals("Failed to get media URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyInputAsksForALink() {
        // With nothing typed, the click must not reach the server at all, which the zero request
        // count confirms.
        activity.findViewById(R.id.ll_download_fb).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, server.getRequestCount());
        assertEquals(activity.getString(R.string.paste_url_and_download), ShadowToast.getTextOfLatestToast());
    }
}
