/*
 * Holds one prepared Intent and starts it from the given WhatsappActivity when any of its three
 * callbacks fires: an action, an ad being dismissed or an activity completing. Every path calls
 * startActivity with the same intent. The caller can therefore register it under whichever
 * callback fits without changing the outcome.
 */
package app.ads.actions;

import android.content.Context;
import android.content.Intent;

import com.drasavik.socialvideodownload.videodownloader.WhatsappActivity;

import app.ads.ActionCallback;
import app.ads.ActivityCompletionCallback;
import app.ads.AdCallback;

public final class IntentLaunchListener implements ActionCallback, AdCallback, ActivityCompletionCallback {
    public final int mode;
    public final WhatsappActivity activity;
    /**
     * The same Intent instance is launched by each callback, so if more than one callback fires,
     * the target screen is started more than once.
     */
    public final Intent intent;

    public IntentLaunchListener(WhatsappActivity activity, Intent intent, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAction() {
        this.activity.startActivity(this.intent);
    }

    @Override
    public final void onAdDismissed() {
        this.activity.startActivity(this.intent);
    }

    @Override
    public final void onComplete() {
        // Both branches start the intent, so mode does not change behaviour.
        Intent intent = this.intent;
        Context context = this.activity;
        switch (mode) {
            case 1:
                context.startActivity(intent);
                return;
            default:
                context.startActivity(intent);
                return;
        }
    }
}
