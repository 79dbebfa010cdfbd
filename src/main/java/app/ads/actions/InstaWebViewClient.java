/*
 * Drives a WebView for either the activity (type 0) or the home fragment (any other type). When a
 * page starts loading it shows that screen's loading dialog. When a page finishes, it puts the
 * user's typed link into a script built from the screen's string array, runs a second script, and
 * posts the screen's task to its handler. Each request is checked with UrlFilter, and blocked ones
 * get an empty text response instead of network content.
 */
package app.ads.actions;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.drasavik.socialvideodownload.videodownloader.InstaActivity;

import adblock.UrlFilter;
import app.fragments.HomeFragment;

import java.io.ByteArrayInputStream;

public final class InstaWebViewClient extends WebViewClient {

    public final Object target;
    public final int type;

    public InstaWebViewClient(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {

        switch (this.type) {
            case 0:
                InstaActivity instaActivity = (InstaActivity) this.target;
                // The link is read from the text field, not from the url argument, and it is read
                // again on every page finish.
                instaActivity.currentUrl = instaActivity.linkEditText.getText().toString().trim();

                if (instaActivity.currentUrl.equals("")) {
                    Toast.makeText(instaActivity, "Invalid url", Toast.LENGTH_SHORT).show();
                } else {
                    // scriptParts[3] must end with an opening single quote, since this call closes
                    // the literal with "';". The array needs at least five entries.
                    webView.evaluateJavascript(instaActivity.scriptParts[3] + escapeJsString(instaActivity.currentUrl) + "';", null);
                    webView.evaluateJavascript(instaActivity.scriptParts[4], null);
                }

                // loadTask is posted even when the link is empty, so it runs after every finished
                // page load.
                instaActivity.handler.post(instaActivity.loadTask);
                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.pendingLink = homeFragment.linkInput.getText().toString().trim();

                if (homeFragment.pendingLink.equals("")) {
                    Toast.makeText(homeFragment.getActivity(), "Invalid url", Toast.LENGTH_SHORT).show();
                } else {
                    webView.evaluateJavascript(homeFragment.parsedUrls[3] + escapeJsString(homeFragment.pendingLink) + "';", null);
                    webView.evaluateJavascript(homeFragment.parsedUrls[4], null);
                }

                // Like the activity case, updateTask is posted whether or not the link was empty.
                homeFragment.handler.post(homeFragment.updateTask);
                return;
        }

    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {

        switch (this.type) {
            case 0:
                InstaActivity instaActivity = (InstaActivity) this.target;
                Dialog dialog = instaActivity.loadingDialog;

                if (dialog != null) {
                    dialog.show();
                }

                return;
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Dialog fragmentDialog = homeFragment.loadingDialog;

                if (fragmentDialog != null) {
                    fragmentDialog.show();
                }

                return;
        }

    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {

        switch (this.type) {
            case 0:
                // Blocked URLs get an empty text/plain body instead of their content; both
                // branches use the same filter. WebView calls shouldInterceptRequest off the UI
                // thread.
                return UrlFilter.isBlocked(url) ? new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes())) : super.shouldInterceptRequest(webView, url);
            default:
                return UrlFilter.isBlocked(url) ? new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes())) : super.shouldInterceptRequest(webView, url);
        }

    }
}
