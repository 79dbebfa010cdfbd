/*
 * Static helpers for a media downloader: fixed target folders under the device Downloads area, a
 * permission check, a network check, regex extraction of a first capture group, and two ways to
 * put a file into those folders. startDownload hands a URL to the system DownloadManager and then
 * requests a media scan of the destination path. saveMedia copies a file path or content URI
 * through the ContentResolver into one of two WhatsApp folders and then broadcasts a scan request.
 * The class holds no mutable state, so its calls need no particular order.
 */
package app.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.drasavik.socialvideodownload.videodownloader.PreviewActivity;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only static members are declared; being abstract, the class cannot be instantiated directly.
 */
public abstract class DownloadUtils {

    /**
     * The *_PATH strings are relative to the public Downloads folder and are passed as folderPath
     * to startDownload. The *_DIR files name the same folders as absolute locations.
     */
    public static final String FACEBOOK_IMAGE_PATH = "/All VideoDownloaders/Facebook/Image/";

    public static final String FACEBOOK_VIDEO_PATH = "/All VideoDownloaders/Facebook/Video/";

    public static final String INSTAGRAM_IMAGE_PATH = "/All VideoDownloaders/Instagram/Image/";

    public static final String PINTEREST_IMAGE_PATH = "/All VideoDownloaders/Pinterest/Image/";

    public static final String PINTEREST_VIDEO_PATH = "/All VideoDownloaders/Pinterest/Video/";

    /**
     * File constants are resolved once, when the class is first initialised.
     */
    public static final File PINTEREST_VIDEO_DIR = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "All VideoDownloaders/Pinterest/Video");

    public static final String INSTAGRAM_VIDEO_PATH = "/All VideoDownloaders/Instagram/Video/";

    public static final File PINTEREST_IMAGE_DIR = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "All VideoDownloaders/Pinterest/Image");

    public static final File FACEBOOK_IMAGE_DIR = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "All VideoDownloaders/Facebook/Image");

    public static final File FACEBOOK_VIDEO_DIR = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "All VideoDownloaders/Facebook/Video");

    public static final File INSTAGRAM_IMAGE_DIR = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "All VideoDownloaders/Instagram/Image");

    public static final File INSTAGRAM_VIDEO_DIR = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "All VideoDownloaders/Instagram/Video");

    /**
     * These two are built by string concatenation on the external storage root rather than through
     * the public Downloads lookup, and they are the only targets saveMedia writes to.
     */
    public static final File WA_BUSINESS_DIR = new File(
            Environment.getExternalStorageDirectory() + "/Download/All VideoDownloders/WABusiness");

    public static final File WHATSAPP_DIR = new File(
            Environment.getExternalStorageDirectory() + "/Download/All VideoDownloders/Whatsapp");

    /**
     * The READ_MEDIA_* permissions exist only from API level 33; this array can be passed straight
     * to hasPermissions.
     */
    public static final String[] MEDIA_PERMISSIONS = new String[]{
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_MEDIA_AUDIO,
    };

    /**
     * Returns false at the first permission that is not granted. A null activity, a null array or
     * an empty array all yield true, because the loop never runs.
     */
    public static boolean hasPermissions(FragmentActivity activity, String... permissions) {
        if (activity != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void saveMedia(PreviewActivity previewActivity, String sourcePath, boolean whatsapp) {
        String targetPath = "";
        File targetDir = null;
        if (whatsapp) {
            targetDir = WHATSAPP_DIR;
        } else {
            targetDir = WA_BUSINESS_DIR;
        }
        // The result of mkdirs is ignored; if the folder cannot be created, opening the output
        // stream fails and surfaces as the unchecked exception below.
        targetDir.mkdirs();
        targetPath = targetDir.getAbsolutePath() + File.separator + new File(sourcePath).getName();
        InputStream fis = null;
        OutputStream fos = null;
        Uri targetUri = Uri.fromFile(new File(targetPath));
        // Strings starting with "content" are parsed as content URIs and anything else is treated
        // as a filesystem path, so the ContentResolver can open either kind.
        Uri sourceUri = sourcePath.startsWith("content") ? Uri.parse(sourcePath) : Uri.fromFile(new File(sourcePath));
        try {
            fis = previewActivity.getContentResolver().openInputStream(sourceUri);
            fos = previewActivity.getContentResolver().openOutputStream(targetUri, "w");
            byte[] buffer = new byte[1024];
            //copy via two file streams
            int len;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the len
            // bytes actually read into the 1024-byte buffer.
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fis.close();
            fos.flush();
            fos.close();
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(targetUri);
            previewActivity.sendBroadcast(mediaScanIntent);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // Covers the case where reading or writing throws before the explicit closes above;
            // errors while closing are swallowed so they do not replace the exception already in
            // flight.
            try {
                if (fis != null) fis.close();
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns capture group 1 of the first match anywhere in input, or "" when nothing matches;
     * for example input "id=42&x" with regex "id=(\\d+)" gives "42". The regex must define at
     * least one group or group(1) throws, and the pattern is compiled again on every call.
     */
    public static String extractGroup(String input, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    /**
     * On API 23 and later the active network counts as available when it has a Wi-Fi, cellular,
     * Ethernet or VPN transport; older releases fall back to NetworkInfo's connected-or-connecting
     * state. A missing ConnectivityManager yields false.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }

            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            return networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
        } else {
            // Older API…
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
    }

    /**
     * folderPath must begin and end with "/" so name can be appended directly. For example,
     * FACEBOOK_VIDEO_PATH + "a.mp4" lands in Downloads/All VideoDownloaders/Facebook/Video/a.mp4.
     */
    public static void startDownload(Context context, String link, String folderPath, String name) {
        // The toast is shown before anything is enqueued, so it appears even if building or
        // enqueueing the request later throws.
        Toast toast = Toast.makeText(context, "Download Started", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        Uri linkUri = Uri.parse(link);
        DownloadManager.Request request = new DownloadManager.Request(linkUri);
        // Bitmask that allows both Wi-Fi and mobile data; other network types are not permitted
        // for this request.
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_WIFI |
                        DownloadManager.Request.NETWORK_MOBILE);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Concatenating with "" turns a null name into the text "null" instead of passing null.
        request.setTitle(name + "");
        request.setVisibleInDownloadsUi(true);
        // The scan further down rebuilds the same absolute path from these same two parts, so both
        // must stay in step.
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                folderPath + name
        );

        DownloadManager manager =
                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id returned by enqueue is discarded, so this method offers no way to track
        // or cancel the download.
        manager.enqueue(request);
        try {
            // The scan is requested right after enqueueing, for the path the request targets;
            // ScanCompletionLogger only logs the outcome, and any exception here is printed and
            // ignored so the enqueued download still stands.
            MediaScannerConnection.scanFile(context,
                    new String[]{new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderPath + name).getAbsolutePath()},
                    null
                    , new ScanCompletionLogger());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
