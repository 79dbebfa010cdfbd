/*
 * Starts one stored Intent from the intro activity in response to any of three callback
 * interfaces: a plain action, an ad finishing, or an activity step completing. All three paths
 * call startActivity with the same intent. onComplete does the same for every mode, so the mode
 * value does not change the outcome.
 */
package app.ads.actions;

import android.content.Context;
import android.content.Intent;

import com.drasavik.socialvideodownload.videodownloader.FirstintroActivity;

import app.ads.ActionCallback;
import app.ads.ActivityCompletionCallback;
import app.ads.AdCallback;

public final class IntentLaunchCallback implements ActionCallback, AdCallback, ActivityCompletionCallback {
    /**
     * Supplied by the caller and started as given; nothing here modifies it.
     */
    public final Intent intent;
    public final FirstintroActivity activity;
    public final int mode;

    public IntentLaunchCallback(FirstintroActivity activity, Intent intent, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAction() {
        this.activity.startActivity(this.intent);
    }

    @Override
    public final void onAdFinished() {
        this.activity.startActivity(this.intent);
    }

    @Override
    public final void onComplete() {
        Context context;
        Intent intent;

        switch (this.mode) {
            case 1:
                context = this.activity;
                intent = this.intent;
                context.startActivity(intent);
                return;
            default:
                context = this.activity;
                intent = this.intent;
                context.startActivity(intent);
                return;
        }
    }
}
