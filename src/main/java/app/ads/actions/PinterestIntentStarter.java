/*
 * Implements the three ad-callback interfaces around one fixed Intent, so that success, failure
 * and completion all start that Intent from PinterestActivity. PinterestClickListener builds one
 * per ad path with modes 0 to 3, and the gallery opens whichever callback fires.
 */
package app.ads.actions;

import android.content.Intent;

import app.ads.ActionCallback;
import app.ads.ActivityCompletionCallback;
import app.ads.AdCallback;

import com.drasavik.socialvideodownload.videodownloader.PinterestActivity;

public final class PinterestIntentStarter implements ActionCallback, AdCallback, ActivityCompletionCallback {
    public final int mode;
    public final PinterestActivity activity;
    /**
     * Given at construction and started unchanged by every callback.
     */
    public final Intent intent;

    public PinterestIntentStarter(PinterestActivity activity, Intent intent, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onSuccess() {
        activity.startActivity(intent);
    }

    @Override
    public final void onFailure() {
        activity.startActivity(intent);
    }

    @Override
    public final void onComplete() {
        // Either branch starts the same intent, so mode changes nothing.
        switch (mode) {
            case 0: {
                activity.startActivity(intent);
                break;
            }
            default: {
                activity.startActivity(intent);
                break;
            }
        }
    }
}
