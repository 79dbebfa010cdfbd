/*
 * Gives the downloader tests a Wi-Fi network, access to the download requests recorded by
 * Robolectric's DownloadManager shadow, and a WebView shadow that records script callbacks for a
 * test to answer. All state lives in the application's system services and the static callback
 * list, so tests clear or check it themselves.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Shared set-up for the downloader tests (not a test). */
public final class DownloadTestSupport {

    /** Makes the active network a Wi-Fi one, as DownloadUtils.isNetworkAvailable asks. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi transport is added to fresh capabilities, which are then attached to the current
        // active network.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public static int requestCount() {
        return downloads().getRequestCount();
    }

    /** The one download request the app has enqueued. */
    public static ShadowDownloadManager.ShadowRequest onlyRequest() {
        // Fails unless exactly one request was enqueued, then returns that request.
        assertEquals(1, requestCount());
        return shadowOf(downloads().getRequest(0));
    }

    private static ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Robolectric's WebView runs no script; this keeps every callback handed to evaluateJavascript. */
    @Implements(WebView.class)
    public static class ScriptWebView extends ShadowWebView {
        /**
         * Static and shared by every test in the JVM; HomeFragmentTest clears it in setUp.
         * Callbacks are kept in call order, so index 0 holds the first script run.
         */
        public static final List<ValueCallback<String>> callbacks = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The super call keeps ShadowWebView's own record, so
            // getLastEvaluatedJavascriptCallback still works alongside this list; null callbacks
            // are not recorded.
            super.evaluateJavascript(script, callback);
            if (callback != null) {
                callbacks.add(callback);
            }
        }
    }
}
