/*
 * Starts the held player intent on the owner PreviewPagerAdapter's activity when the ad flow calls
 * any of its three callbacks. Every callback, and every mode, ends in the same startActivity call,
 * so mode does not change the outcome.
 */
package app.lang.ui;

import android.content.Intent;

import app.ads.ActionCallback;
import app.ads.AdCallback;
import app.ads.ActivityCompletionCallback;

public final class StartIntentCallback implements ActionCallback, AdCallback, ActivityCompletionCallback {

    public final int mode;


    public final PreviewPagerAdapter owner;

    public final Intent intent;



    public StartIntentCallback(PreviewPagerAdapter owner, Intent intent, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onAction() {
        this.owner.activity.startActivity(this.intent);
    }

    @Override
    public final void onAdClosed() {
        this.owner.activity.startActivity(this.intent);
    }

    @Override
    public final void onComplete() {
        switch(this.mode) {
            case 1:
                this.owner.activity.startActivity(this.intent);
                break;
            default:
                this.owner.activity.startActivity(this.intent);
        }

    }
}
