/*
 * Starts the stored Intent from the language activity on any ad outcome, whether dismissed, failed
 * or completed, so moving to the next screen does not depend on the ad being shown. type has no
 * effect; both branches of onComplete call startActivity the same way, and the activity is not
 * finished here.
 */
package app.ads.actions;

import android.content.Intent;

import com.drasavik.socialvideodownload.videodownloader.LanguageActivity;

import app.ads.ActionCallback;
import app.ads.ActivityCompletionCallback;
import app.ads.AdCallback;

public final class LanguageIntentCallback implements ActionCallback, AdCallback, ActivityCompletionCallback {
    public final LanguageActivity activity;
    public final Intent intent;
    public final int type;

    public LanguageIntentCallback(LanguageActivity activity, Intent intent, int type) {
        this.type = type;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onDismiss() {
        this.activity.startActivity(this.intent);
    }

    @Override
    public final void onFailure() {
        this.activity.startActivity(this.intent);
    }

    @Override
    public final void onComplete() {

        switch (this.type) {
            case 1:
                this.activity.startActivity(this.intent);
                return;
            default:
                this.activity.startActivity(this.intent);
                return;
        }

    }
}
