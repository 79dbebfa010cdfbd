/*
 * Handles the result of a page script run in the activity's WebView, then either moves on or tries
 * again. For type 0 the result is a yes or no answer: "true" runs scriptParts[9] with a
 * DownloadLinkCallback to pull out the link, and anything else re-posts loadTask after one second.
 * For other types, a null or "null" result retries the same way, and any other value ends the
 * attempt as a private account.
 */
package app.ads.actions;

import android.app.Dialog;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.drasavik.socialvideodownload.videodownloader.InstaActivity;

import app.tasks.DelayedLaunchRunnable;

public final class PrivateAccountCallback implements ValueCallback {

    public final DelayedLaunchRunnable owner;
    public final int type;

    public PrivateAccountCallback(DelayedLaunchRunnable owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    public final void handlePrivateCheck(String result) {
        switch (this.type) {
            case 0:
                // The result is JSON text, so "true" matches only when the script returned boolean
                // true; a returned string would arrive wrapped in quotes and fall to the retry
                // branch.
                if ("true".equals(result)) {
                    InstaActivity instaActivity = (InstaActivity) this.owner.target;
                    instaActivity.webView.evaluateJavascript(instaActivity.scriptParts[9], new DownloadLinkCallback(this, 0));
                } else {
                    InstaActivity instaActivity = (InstaActivity) this.owner.target;
                    // Waits 1000 ms before posting loadTask again.
                    instaActivity.handler.postDelayed(instaActivity.loadTask, 1000L);
                }
                return;
            default:
                // evaluateJavascript reports a script returning null or undefined as the text
                // "null", so both that text and a real null mean try again.
                if (result == null || result.equals("null")) {
                    InstaActivity instaActivity = (InstaActivity) this.owner.target;
                    instaActivity.handler.postDelayed(instaActivity.loadTask, 1000L);
                } else {
                    // The static flag is cleared and the dialog dismissed, as on cancel, so the
                    // screen stops waiting for a link.
                    InstaActivity.downloadEnabled = false;
                    Toast.makeText((InstaActivity) this.owner.target, "You can not download from private account", Toast.LENGTH_LONG).show();
                    InstaActivity instaActivity = (InstaActivity) this.owner.target;
                    Dialog dialog = instaActivity.loadingDialog;

                    if (dialog != null && dialog.isShowing()) {
                        instaActivity.loadingDialog.dismiss();
                    }
                }
                return;
        }
    }

    @Override
    public final void onReceiveValue(Object value) {
        switch (this.type) {
            case 0:
                handlePrivateCheck((String) value);
                return;
            default:
                handlePrivateCheck((String) value);
                return;
        }
    }
}
