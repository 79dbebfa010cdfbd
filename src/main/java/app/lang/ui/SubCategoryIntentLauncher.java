/*
 * Starts one stored Intent from the sub-category adapter's activity in answer to any of three
 * callbacks: an action, an ad closing, or a completion. The type given to the constructor only
 * picks a branch in onComplete, and each branch starts the same intent.
 */
package app.lang.ui;

import android.content.Intent;

import app.ads.ActionCallback;
import app.ads.ActivityCompletionCallback;
import app.ads.AdCallback;

public final class SubCategoryIntentLauncher
        implements ActionCallback, AdCallback, ActivityCompletionCallback {

    public final SubCategoryAdapter host;
    public final Intent intent;

    public SubCategoryIntentLauncher(SubCategoryAdapter host, Intent intent, int type) {
        this.type = type;
        this.host = host;
        this.intent = intent;
    }

    @Override
    public void onAction() {
        host.activity.startActivity(intent);
    }

    @Override
    public void onAdClosed() {
        host.activity.startActivity(intent);
    }

    public final int type;

    @Override
    public void onComplete() {
        switch (type) {
            case 1:
                host.activity.startActivity(intent);
                break;
            default:
                host.activity.startActivity(intent);
                break;
        }
    }
}
