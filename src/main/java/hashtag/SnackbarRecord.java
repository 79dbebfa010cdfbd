package hashtag;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {
    /**
     * Held weakly so a queued record does not keep its snackbar alive. A cleared reference counts
     * as gone.
     */
    public final WeakReference<SnackbarCallback> callback;
    public int duration;
    public boolean paused;

    public SnackbarRecord(int duration, SnackbarCallback callback) {
        this.callback = new WeakReference<>(callback);
        this.duration = duration;
    }
}
