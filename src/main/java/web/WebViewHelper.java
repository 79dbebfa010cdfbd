/*
 * clearCache(true) also deletes cached files on disk, and clearHistory drops the back/forward
 * list. Cookies and web storage are left as they are.
 */
package web;

import android.content.Context;
import android.webkit.WebView;

/**
 * Clears a WebView before each scrape, so no cached page or history is reused.
 */
public final class WebViewHelper {

    public WebViewHelper(Context context) {
    }

    public static void clearWebView(WebView webView) {
        webView.clearCache(true);
        webView.clearHistory();
    }
}
