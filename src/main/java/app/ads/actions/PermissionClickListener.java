/*
 * Each click reads the state that PermissionActivity keeps in notificationEnabled and
 * storageEnabled and asks the system only for the permissions still missing. The answer arrives
 * through the activity's permission-result handling, not here. Continue reports RESULT_OK and
 * closes the screen whether or not anything was granted.
 */
package app.ads.actions;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.drasavik.socialvideodownload.videodownloader.PermissionActivity;

/**
 * Clicks of the permission screen: 0 the notification switch, 1 the storage switch, 2 continue.
 * A switch that is already on asks for nothing.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    public final int kind;

    public PermissionClickListener(PermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PermissionActivity permissionActivity = activity;
        switch (kind) {
            case 0:
                // Below Android 13, notifications need no runtime permission, so this switch asks
                // for nothing there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionActivity.notificationEnabled) {
                    ActivityCompat.requestPermissions(permissionActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 102);
                }
                return;
            case 1:
                if (!permissionActivity.storageEnabled) {
                    // The same sets hasStoragePermission checks.
                    String[] storage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
                            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(permissionActivity, storage, 101);
                }
                return;
            default:
                // Any kind other than 0 and 1 lands here.
                permissionActivity.setResult(Activity.RESULT_OK);
                permissionActivity.finish();
        }
    }
}
