/*
 * Static wrappers over ContextCompat.checkSelfPermission for the media, storage and notification
 * permissions. Each returns the int result for the caller to compare with
 * PackageManager.PERMISSION_GRANTED. They only check and never request, so the caller decides
 * which permissions matter on which API level.
 */
package permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the splash screen; each returns PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public final class PermissionHelper {

    public static int checkReadImagesPermission(Context context) {
        // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are API 33 permissions. Below that release, the
        // storage checks are the ones that cover reading media.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
    }

    public static int checkReadVideoPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO);
    }

    public static int checkWriteStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static int checkReadStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Below API 33 notifications need no runtime permission.
     */
    public static int checkNotificationPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS);
        }
        // Reporting granted lets callers treat older releases as already permitted, with no
        // special case of their own.
        return PackageManager.PERMISSION_GRANTED;
    }
}
