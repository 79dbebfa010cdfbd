/*
 * Deletes the MediaStore row that the scanner reports for a scanned path; when the scan yields no
 * URI, nothing is deleted.
 */
package app.lang.ui;

import android.content.ContentResolver;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanDeleteListener implements MediaScannerConnection.OnScanCompletedListener {

    public final ContentResolver resolver;

    public ScanDeleteListener(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (uri != null) {
            resolver.delete(uri, null, null);
        }
    }
}
