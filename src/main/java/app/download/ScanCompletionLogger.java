/*
 * Receives MediaScannerConnection completion callbacks, such as the one startDownload requests,
 * and only writes the scanned path to the debug log under the tag MediaScan.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanCompletionLogger implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("MediaScan", "Scanned: " + path);
    }
}
