/*
 * Receives results of JavaScript run in the WebView of the HomeFragment held by the owner
 * runnable, and decides the next step. Mode 0 waits for a ready flag and then runs the script at
 * parsedUrls[9]. Any other mode checks for a private-account result and polls again after one
 * second while the result is absent.
 */
package app.fragments;

import android.webkit.ValueCallback;
import android.widget.Toast;

import app.ads.actions.DownloadLinkCallback;
import app.tasks.DelayedLaunchRunnable;

public final class JsResultCallback implements ValueCallback {

    public final DelayedLaunchRunnable owner;
    public final int mode;

    public JsResultCallback(DelayedLaunchRunnable owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        handleResult((String) value);
        return;
    }

    public final void handleResult(String value) {
        switch (mode) {
            case 0:
                handleReadyFlag(value);
                break;
            default:
                handlePrivateCheck(value);
                break;
        }
    }

    private void handleReadyFlag(String result) {
        // evaluateJavascript reports a boolean true as the string "true". Anything else, including
        // null, reschedules updateTask after 1000 ms, so the page keeps being polled until it is
        // ready.
        if ("true".equals(result)) {
            ((HomeFragment) owner.target).webView.evaluateJavascript(
                    ((HomeFragment) owner.target).parsedUrls[9],
                    new DownloadLinkCallback(this, 1)
            );
        } else {
            ((HomeFragment) owner.target).handler.postDelayed(
                    ((HomeFragment) owner.target).updateTask, 1000
            );
        }
    }

    private void handlePrivateCheck(String value) {
        // A JavaScript null can arrive either as a null value or as the string "null". Both mean
        // keep polling.
        if (value == null || value.equals("null")) {
            ((HomeFragment) owner.target).handler.postDelayed(
                    ((HomeFragment) owner.target).updateTask, 1000
            );
        } else {
            // Clearing this static flag stops further fetches before the user is told and the
            // loading dialog is closed.
            HomeFragment.fetchEnabled = false;
            Toast.makeText(
                    ((HomeFragment) owner.target).getActivity(),
                    "You can not download from private account",
                    Toast.LENGTH_LONG
            ).show();

            if (((HomeFragment) owner.target).loadingDialog != null &&
                    ((HomeFragment) owner.target).loadingDialog.isShowing()) {
                ((HomeFragment) owner.target).loadingDialog.dismiss();
            }
        }
    }
}
