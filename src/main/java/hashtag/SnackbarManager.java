package hashtag;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import callbacks.SnackbarHandlerCallback;

/**
 * Tracks one shown and one queued snackbar. Timeout messages use the record as their token, so
 * they can be removed for one record at a time.
 */
public final class SnackbarManager {
    public static SnackbarManager snackbarManager;
    public final Handler handler = new Handler(Looper.getMainLooper(), new SnackbarHandlerCallback(this, 1));
    public final Object lock = new Object();

    public SnackbarRecord currentRecord;

    public SnackbarRecord nextRecord;

    public static SnackbarManager getInstance() {
        if (snackbarManager == null) {
            snackbarManager = new SnackbarManager();
        }
        return snackbarManager;
    }

    public final boolean dispatchDismiss(SnackbarRecord snackbarRecord, int event) {
        SnackbarCallback snackbarCallback = snackbarRecord.callback.get();
        if (snackbarCallback != null) {
            // The pending timeout for this record is cancelled before the dismiss is posted, so it
            // cannot fire later. Returns false once the callback has been collected.
            handler.removeCallbacksAndMessages(snackbarRecord);
            Handler handler = BaseSnackbar.handler;
            handler.sendMessage(handler.obtainMessage(1, event, 0, snackbarCallback.view));
            return true;
        }
        return false;
    }

    public final boolean isCurrent(SnackbarCallback snackbarCallback) {
        SnackbarRecord snackbarRecord = currentRecord;
        if (snackbarRecord != null) {
            // A null callback never matches, even when the record's weak reference has been
            // cleared.
            if ((snackbarCallback != null && snackbarRecord.callback.get() == snackbarCallback)) {
                return true;
            }
        }
        return false;
    }

    public final void pauseTimeout(SnackbarCallback snackbarCallback) {
        synchronized (lock) {
            if (isCurrent(snackbarCallback)) {
                SnackbarRecord snackbarRecord = currentRecord;
                // The paused flag makes a repeated pause, or a repeated resume, a no-op.
                if (!snackbarRecord.paused) {
                    snackbarRecord.paused = true;
                    handler.removeCallbacksAndMessages(snackbarRecord);
                }
            }
        }
    }

    public final void resumeTimeout(SnackbarCallback snackbarCallback) {
        synchronized (lock) {
            if (isCurrent(snackbarCallback)) {
                SnackbarRecord snackbarRecord = currentRecord;
                if (snackbarRecord.paused) {
                    snackbarRecord.paused = false;
                    scheduleTimeout(snackbarRecord);
                }
            }
        }
    }

    public final void scheduleTimeout(SnackbarRecord snackbarRecord) {
        int duration = snackbarRecord.duration;
        // A duration of -2 never times out
        if (duration == -2) {
            return;
        }
        // Non-positive durations are presets: -1 gives 1500 ms, 0 and other values give 2750 ms.
        // Positive values are used directly as milliseconds.
        if (duration <= 0) {
            duration = duration == -1 ? 1500 : 2750;
        }
        // Earlier messages are removed before sending, so at most one timeout is pending per
        // record.
        handler.removeCallbacksAndMessages(snackbarRecord);
        handler.sendMessageDelayed(Message.obtain(handler, 0, snackbarRecord), duration);
    }

    public final void showNext() {
        SnackbarRecord snackbarRecord = nextRecord;
        if (snackbarRecord != null) {
            // The queued record is promoted. If its callback was collected, current becomes null
            // and nothing is shown.
            currentRecord = snackbarRecord;
            nextRecord = null;
            SnackbarCallback snackbarCallback = currentRecord.callback.get();
            if (snackbarCallback != null) {
                Handler handler = BaseSnackbar.handler;
                handler.sendMessage(handler.obtainMessage(0, snackbarCallback.view));
            } else {
                currentRecord = null;
            }
        }
    }

}
