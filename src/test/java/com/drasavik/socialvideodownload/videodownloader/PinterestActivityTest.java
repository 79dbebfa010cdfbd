/*
 * Exercises PinterestActivity end to end against a local MockWebServer. Each test queues the
 * server's answers, types a link, taps download and idles the main looper, then inspects the
 * single DownloadManager request the screen produced. The download helper covers short links that
 * redirect to a pin page. The tests check which media URL is taken from the page head and which
 * Pinterest folder the file is saved under. The server starts before any of its URLs are built,
 * and the executor override is installed before the activity is created.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PinterestActivityTest {
    private final MockWebServer server = new MockWebServer();
    private PinterestActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        DownloadTestSupport.online();
        // Runs AsyncTask work inline on the thread that submits it, so by the time the click and
        // one main-looper idle return, the page has been fetched and the download queued.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(PinterestActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The short link answers 302 to the pin page, which answers with the given head. */
    private ShadowDownloadManager.ShadowRequest download(String head) throws Exception {
        // MockWebServer answers in queue order: the short link gets this 302, whose Location
        // points back at the same server so the followed request is recorded too.
        server.enqueue(new MockResponse().setResponseCode(302)
                .setHeader("Location", server.url("/pin/12345/").toString()));
        server.enqueue(new MockResponse().setBody("<html><head>" + head + "</head><body></body></html>"));
        EditText input = activity.findViewById(R.id.linkEdt);
        input.setText(server.url("/pin.it/abc").toString());
        activity.findViewById(R.id.ll_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first recorded request is the short link itself; it is taken only to reach the
        // second, whose path proves the redirect was followed.
        server.takeRequest();
        assertEquals("/pin/12345/", server.takeRequest().getPath());
        return DownloadTestSupport.onlyRequest();
    }

    @Test
    public void videoSnippetGivesItsContentUrl() throws Exception {
        String video = server.url("/media/pin-video.mp4").toString();
        // The page offers both an og:image cover and a VideoObject snippet; the snippet's
        // contentUrl must win, and the file must go to the Video folder.
        ShadowDownloadManager.ShadowRequest request = download(
                "<meta property=\"og:image\" content=\"" + server.url("/media/cover.jpg") + "\">"
                + "<script data-test-id=\"video-snippet\" type=\"application/ld+json\">"
                + "{\"@type\":\"VideoObject\",\"contentUrl\":\"" + video + "\"}</script>");

        assertEquals(video, request.getUri().toString());
        assertTrue(request.getDestination().getPath().contains("/All VideoDownloaders/Pinterest/Video/"));
    }

    @Test
    public void withoutSnippetTheOgImageIsUsed() throws Exception {
        String image = server.url("/media/pin-photo.jpg").toString();
        ShadowDownloadManager.ShadowRequest request = download(
                "<meta property=\"og:image\" content=\"" + image + "\">");

        assertEquals(image, request.getUri().toString());
        assertTrue(request.getDestination().getPath().contains("/All VideoDownloaders/Pinterest/Image/"));
    }

    @Test
    public void fullPinLinkThatDoesNotRedirectIsReadAsItIs() throws Exception {
        String image = server.url("/media/pin-photo.jpg").toString();
        String page = "<html><head><meta property=\"og:image\" content=\"" + image + "\"></head><body></body></html>";
        // Two identical pages are queued to match the two requests of the redirect case: the link
        // itself, then the page it ends at, which is the same URL here.
        server.enqueue(new MockResponse().setBody(page));
        server.enqueue(new MockResponse().setBody(page));
        EditText input = activity.findViewById(R.id.linkEdt);
        input.setText(server.url("/pin/12345/").toString());
        activity.findViewById(R.id.ll_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(image, DownloadTestSupport.onlyRequest().getUri().toString());
    }
}
