/*
 * Parses the string result of a JavaScript run into one media URL. If the loading dialog is still
 * up, it hands the URL to the download step of either the activity (type 0) or the home fragment
 * (any other type). The owning screen is reached through the callback whose script produced the
 * result, via its owner.target: a PrivateAccountCallback for type 0, otherwise a JsResultCallback.
 * The chosen URL is stored in a static field (InstaActivity.pendingUrl or HomeFragment.mediaUrl)
 * before the download step is called.
 */
package app.ads.actions;

import android.util.Log;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.drasavik.socialvideodownload.videodownloader.InstaActivity;

import app.fragments.HomeFragment;
import app.fragments.JsResultCallback;

public final class DownloadLinkCallback implements ValueCallback {

    public final int type;
    public final ValueCallback callback;

    public DownloadLinkCallback(ValueCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    /**
     * result is expected to be a bracketed, comma-separated list of quoted strings, the JSON text
     * WebView gives for an array. An empty string does nothing. A null result throws inside the
     * try and is rethrown as a RuntimeException.
     */
    public final void extractVideoLinks(String result) {

        switch (this.type) {
            case 0:
                Log.e("getdownloadlink", "" + result);

                try {
                    if (!result.isEmpty()) {
                        // Drops the first and last characters, the brackets. For a one-character
                        // result, substring(1, 0) throws, and the catch turns that into a
                        // RuntimeException.
                        String entries = result.substring(1, result.length() - 1);

                        // Takes the first entry, in order, that contains either "?token=" or
                        // "/v/". Example: for "a/v/1","b?token=x" the first entry wins because it
                        // has "/v/". If nothing matches, the static field keeps whatever value it
                        // held before.
                        for (String uri : entries.split(",")) {
                            if (uri == null || !uri.contains("?token=")) {
                                if (uri != null && uri.contains("/v/")) {
                                    // The regex removes one leading and one trailing double quote
                                    // left by the JSON encoding.
                                    InstaActivity.pendingUrl = uri.replaceAll("^\"|\"$", "");
                                    break;
                                }
                            } else {
                                InstaActivity.pendingUrl = uri.replaceAll("^\"|\"$", "");
                                break;
                            }
                        }

                        // The result is acted on only while the loading dialog is showing, so a
                        // result arriving after InstaCancelListener dismissed the dialog is
                        // ignored.
                        if (((InstaActivity) ((PrivateAccountCallback) this.callback).owner.target).loadingDialog != null && ((InstaActivity) ((PrivateAccountCallback) this.callback).owner.target).loadingDialog.isShowing()) {
                            ((InstaActivity) ((PrivateAccountCallback) this.callback).owner.target).loadingDialog.dismiss();

                            // A null or empty URL only shows a short failure toast; the flag and
                            // the WebView are left as they are.
                            if (InstaActivity.pendingUrl == null || InstaActivity.pendingUrl.isEmpty()) {
                                Toast.makeText((InstaActivity) ((PrivateAccountCallback) this.callback).owner.target, "Failed Video", Toast.LENGTH_SHORT).show();
                            } else {
                                // The flag is cleared and the page load stopped before
                                // downloadPending runs, the same steps InstaCancelListener takes
                                // on cancel.
                                InstaActivity.downloadEnabled = false;
                                ((InstaActivity) ((PrivateAccountCallback) this.callback).owner.target).webView.stopLoading();
                                InstaActivity.downloadPending((InstaActivity) ((PrivateAccountCallback) this.callback).owner.target);
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                return;
            default:
                // Same parsing as type 0, but the URL goes to HomeFragment.mediaUrl and the screen
                // is the fragment reached through a JsResultCallback.
                Log.e("getdownloadlink", "" + result);

                try {
                    if (!result.isEmpty()) {
                        String entries = result.substring(1, result.length() - 1);

                        for (String uri : entries.split(",")) {
                            if (uri == null || !uri.contains("?token=")) {
                                if (uri != null && uri.contains("/v/")) {
                                    HomeFragment.mediaUrl = uri.replaceAll("^\"|\"$", "");
                                    break;
                                }
                            } else {
                                HomeFragment.mediaUrl = uri.replaceAll("^\"|\"$", "");
                                break;
                            }
                        }

                        if (((HomeFragment) ((JsResultCallback) this.callback).owner.target).loadingDialog != null && ((HomeFragment) ((JsResultCallback) this.callback).owner.target).loadingDialog.isShowing()) {
                            ((HomeFragment) ((JsResultCallback) this.callback).owner.target).loadingDialog.dismiss();

                            if (HomeFragment.mediaUrl == null || HomeFragment.mediaUrl.isEmpty()) {
                                // A fragment is not a Context, so the toast uses its host
                                // activity.
                                Toast.makeText(((HomeFragment) ((JsResultCallback) this.callback).owner.target).getActivity(), "Failed Video", Toast.LENGTH_SHORT).show();
                            } else {
                                HomeFragment.fetchEnabled = false;
                                ((HomeFragment) ((JsResultCallback) this.callback).owner.target).webView.stopLoading();
                                HomeFragment.saveMedia((HomeFragment) ((JsResultCallback) this.callback).owner.target);
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

                return;
        }

    }

    /**
     * Called when the result of the javascript is available.
     */
    @Override
    public void onReceiveValue(Object value) {

        // Both branches do the same thing; a non-String value makes the cast throw
        // ClassCastException.
        switch (this.type) {
            case 0:
                extractVideoLinks((String) value);
                return;
            default:
                extractVideoLinks((String) value);
                return;
        }

    }
}
