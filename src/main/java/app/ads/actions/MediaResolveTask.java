/*
 * A background task that turns a shared Facebook link (mode 0) or Pinterest link (any other mode)
 * into a direct media URL and starts its download. onPreExecute shows the progress dialog,
 * doInBackground calls resolveUrl off the UI thread, and onPostExecute passes the result to
 * showResult. showResult dismisses the dialog and either hands the URL to saveMedia or shows a
 * failure toast. saveMedia stores the URL on the activity, picks an image or video folder and a
 * timestamped name, starts the download, then clears the stored URL and the link input. The
 * activity must be a FacebookActivity in mode 0 and a PinterestActivity otherwise, and the context
 * must be an Activity.
 */
package app.ads.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.drasavik.socialvideodownload.videodownloader.BaseActivity;
import com.drasavik.socialvideodownload.videodownloader.FacebookActivity;
import com.drasavik.socialvideodownload.videodownloader.PinterestActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import app.download.DownloadUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class MediaResolveTask extends AsyncTask {
    public final int mode;
    public final BaseActivity activity;
    public final Context context;
    /**
     * May be null; every show and dismiss call checks it first.
     */
    public final Dialog progressDialog;

    public MediaResolveTask(BaseActivity activity, Context context, Dialog progressDialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * Makes one request without following redirects and returns the Location header of a 301 or
     * 302 response. Any other status, or any exception, returns the input URL unchanged. A 301 or
     * 302 with no Location header returns null.
     */
    public static String resolveRedirect(String fbUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fbUrl).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");

            if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP ||
                    connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                Log.d("Redirect", "Final Facebook URL: " + location);
                return location;
            }
            connection.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fbUrl;
    }

    public final String resolveUrl(String... params) {
        switch (mode) {
            case 0:
                String url = params[0];
                try {
                    String redirectedUrl = resolveRedirect(url);
                    // A null from resolveRedirect means a redirect without a Location header; the
                    // original link is kept then.
                    if (redirectedUrl != null) url = redirectedUrl;
                    Log.d("FbTask", "Resolved URL: " + url);
                    // Extracting the video address is left to the activity; any exception yields
                    // null, which showResult reports as a failure.
                    return FacebookActivity.extractVideoUrl((FacebookActivity) activity, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;

            default:
                String pinUrl = params[0];
                try {
                    // The shared link redirects to the pin page; read the target without following it
                    String location;
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(pinUrl).openConnection();
                        connection.setInstanceFollowRedirects(false);
                        // Only connecting is bounded, at 5 seconds; no read timeout is set here or
                        // on the Jsoup fetch.
                        connection.setConnectTimeout(5000);
                        connection.connect();
                        // A response that isn't a redirect has no Location header, so location
                        // stays null and Jsoup fetches the original link.
                        location = connection.getHeaderField("Location");
                        connection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                        location = null;
                    }
                    Document document = Jsoup.connect(location != null ? location : pinUrl).get();
                    // A video pin is recognised by its video-snippet JSON script, whose contentUrl
                    // is returned. Otherwise the og:image meta tag gives an image URL, and with
                    // neither tag the method returns null.
                    Element videoSnippet = document.selectFirst("script[data-test-id=\"video-snippet\"]");
                    if (videoSnippet != null) {
                        return new JSONObject(videoSnippet.data()).getString("contentUrl");
                    }
                    Element ogImage = document.selectFirst("meta[property=og:image]");
                    if (ogImage != null) {
                        return ogImage.attr("content");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
        }
    }

    /**
     * Runs on the UI thread from onPostExecute. The two branches differ only in the extra error
     * log line for Facebook.
     */
    public final void showResult(String result) {
        switch (mode) {
            case 0:
                super.onPostExecute(result);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    saveMedia(result);
                } else {
                    Log.e("FbTask", "Failed to get media URL");
                    Toast.makeText(context, "Failed to get media URL", Toast.LENGTH_SHORT).show();
                }
                return;

            default:
                super.onPostExecute(result);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (result != null) {
                    saveMedia(result);
                } else {
                    Toast.makeText(context, "Failed to get media URL", Toast.LENGTH_SHORT).show();
                }
        }
    }

    public final void saveMedia(String url) {
        String fileName;

        switch (mode) {
            case 0:
                FacebookActivity facebookActivity = (FacebookActivity) this.activity;
                facebookActivity.downloadUrl = url;
                // A null or empty result still overwrites the activity's downloadUrl but starts no
                // download.
                if (url != null && !url.isEmpty()) {
                    String mediaUrl;
                    String targetPath;
                    // The type is a plain substring test: a URL containing "jpg" anywhere, even in
                    // a query string, is saved as a .jpg image, and anything else as an .mp4
                    // video. Example: ".../abc.jpg?x=1" goes to the image folder as <current
                    // millis>.jpg.
                    if (facebookActivity.downloadUrl.contains("jpg")) {
                        mediaUrl = facebookActivity.downloadUrl;
                        targetPath = DownloadUtils.FACEBOOK_IMAGE_PATH;
                        fileName = System.currentTimeMillis() + ".jpg";
                    } else {
                        mediaUrl = facebookActivity.downloadUrl;
                        targetPath = DownloadUtils.FACEBOOK_VIDEO_PATH;
                        fileName = System.currentTimeMillis() + ".mp4";
                    }
                    DownloadUtils.startDownload(facebookActivity, mediaUrl, targetPath, fileName);
                    // Once startDownload returns, the stored URL and the link field are cleared,
                    // so the activity is left with an empty URL and input.
                    facebookActivity.downloadUrl = "";
                    facebookActivity.linkInput.setText("");
                }
                return;

            default:
                PinterestActivity pinterestActivity = (PinterestActivity) this.activity;
                pinterestActivity.downloadUrl = url;
                if (url != null && !url.isEmpty()) {
                    String mediaUrl;
                    String targetPath;
                    if (pinterestActivity.downloadUrl.contains("jpg")) {
                        mediaUrl = pinterestActivity.downloadUrl;
                        targetPath = DownloadUtils.PINTEREST_IMAGE_PATH;
                        fileName = System.currentTimeMillis() + ".jpg";
                    } else {
                        mediaUrl = pinterestActivity.downloadUrl;
                        targetPath = DownloadUtils.PINTEREST_VIDEO_PATH;
                        fileName = System.currentTimeMillis() + ".mp4";
                    }
                    DownloadUtils.startDownload(pinterestActivity, mediaUrl, targetPath, fileName);
                    pinterestActivity.downloadUrl = "";
                    pinterestActivity.linkInput.setText("");
                }
        }

    }

    /**
     * Both modes make the same call. Only the first parameter is used, so execute must be given at
     * least one String.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                return resolveUrl((String) params[0]);
            default:
                return resolveUrl((String) params[0]);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                showResult((String) result);
                return;
            default:
                showResult((String) result);
        }
    }

    @Override
    public final void onPreExecute() {
        Dialog dialog;
        Context context;
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                dialog = this.progressDialog;
                if (dialog != null) {
                    context = this.context;
                    // The dialog is shown only while the activity isn't finishing. The cast
                    // requires the context to be an Activity.
                    if (!((Activity) context).isFinishing()) {
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;

            default:
                super.onPreExecute();
                dialog = this.progressDialog;
                if (dialog != null) {
                    context = this.context;
                    if (!((Activity) context).isFinishing()) {
                        dialog.show();
                        return;
                    }
                    return;
                }
        }
    }
}
