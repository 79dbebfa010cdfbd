/*
 * Turns the update manager's callbacks into log lines under one tag. Errors are logged at error
 * level with their code and stack trace, and status values at debug level. It keeps no state and
 * never stops or retries an update.
 */
package updates;

import android.util.Log;

import com.drasavik.socialvideodownload.videodownloader.MainActivity;

/**
 * Receives InAppUpdateManager's results for MainActivity and logs them.
 */
public final class UpdateHandler {
    public UpdateHandler(MainActivity activity, int kind) {
    }

    public final void onInAppUpdateError(int code, Throwable error) {
        Log.e("InAppUpdateManager", "In-app update error " + code, error);
    }

    public final void onInAppUpdateStatus(int status) {
        Log.d("InAppUpdateManager", "In-app update status " + status);
    }
}
