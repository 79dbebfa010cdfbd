/*
 * Tests the Instagram screen, which gets media by running scripts inside a WebView instead of
 * fetching pages itself. The ScriptWebView shadow from DownloadTestSupport collects the
 * ValueCallbacks handed to the page's scripts in a static list, so a test can answer each script
 * by hand and watch the activity react with a download, a toast or another poll.
 * downloadAndLoadPage comes first in those tests: it fires the page-load callbacks, enters the
 * link, taps download and leaves the loading dialog showing.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.download.ScrapeScripts;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadTestSupport.ScriptWebView.class)
public class InstaActivityTest {
    private static final String LINK = "https://www.instagram.com/reel/Cabc123/";
    private InstaActivity activity;

    @Before
    public void setUp() {
        // The callback list is static, so it is emptied before the activity is built; indexes 0
        // and 1 then belong to this test's first poll.
        DownloadTestSupport.ScriptWebView.callbacks.clear();
        activity = Robolectric.buildActivity(InstaActivity.class).setup().get();
    }

    /** Taps download and lets the page load as the WebView would; the poll then asks its two scripts. */
    private ShadowWebView downloadAndLoadPage() {
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        // The page-finished callbacks fire before the click so the WebView already counts as
        // loaded.
        web.performSuccessfulPageLoadClientCallbacks();
        ((EditText) activity.findViewById(R.id.linkEdtInsta)).setText(LINK);
        activity.findViewById(R.id.ll_download_insta).performClick();
        // The click loads the part of SCRAPE_SCRIPT before its first "$$" marker, which shows the
        // tap started the scrape.
        assertEquals(ScrapeScripts.SCRAPE_SCRIPT.split("\\$\\$")[0], web.getLastLoadedUrl());
        // Idling runs the first poll, which registers its two script callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.loadingDialog.isShowing());
        return web;
    }

    @Test
    public void pastePutsTheClipboardLinkIntoTheInput() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", LINK));

        activity.findViewById(R.id.iv_past_insta).performClick();

        assertEquals(LINK, ((EditText) activity.findViewById(R.id.linkEdtInsta)).getText().toString());
    }

    @Test
    public void mediaLinkFromThePageIsDownloadedIntoTheInstagramFolder() {
        ShadowWebView web = downloadAndLoadPage();
        // The poll's first script reports the result is ready, the link script then lists the page's links.
        DownloadTestSupport.ScriptWebView.callbacks.get(0).onReceiveValue("true");
        String media = "https://cdn.example/v/reel.mp4?token=abc";
        // The link list holds a page link and the media URL; only the media URL is enqueued, with
        // its query string intact, and then the dialog closes and the input clears.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("[\"https://snapsave.app/\",\"" + media + "\"]");

        ShadowDownloadManager.ShadowRequest request = DownloadTestSupport.onlyRequest();
        assertEquals(media, request.getUri().toString());
        assertTrue(request.getDestination().getPath().contains("/All VideoDownloaders/Instagram/Video/"));
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals("", ((EditText) activity.findViewById(R.id.linkEdtInsta)).getText().toString());
    }

    @Test
    public void unansweredPollAsksAgainOnceASecond() {
        downloadAndLoadPage();
        List<ValueCallback<String>> asked = DownloadTestSupport.ScriptWebView.callbacks;
        // Each poll asks exactly two scripts.
        assertEquals(2, asked.size());
        // Not ready yet, and no private-account alert: both answers ask for another poll.
        asked.get(0).onReceiveValue("false");
        asked.get(1).onReceiveValue("null");
        // Moving the clock on one second runs the next poll, which adds two more callbacks for
        // four in all, while the dialog stays up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(4, asked.size());
        assertTrue(activity.loadingDialog.isShowing());
    }

    @Test
    public void privateAccountAnswerStopsWithAMessage() {
        ShadowWebView web = downloadAndLoadPage();
        // The poll's second script finds the private-account alert text.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"This account is private\"");

        // A private-account answer ends the attempt: a toast, the dialog closed, the static
        // downloadEnabled flag cleared and nothing enqueued.
        assertEquals("You can not download from private account", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
        assertFalse(InstaActivity.downloadEnabled);
        assertEquals(0, DownloadTestSupport.requestCount());
    }
}
