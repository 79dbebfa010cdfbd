/*
 * Handles a button on the splash activity's dialog: type 0 dismisses it and finishes the activity,
 * and any other type only dismisses it. activity.dialog must already exist when the click arrives.
 */
package app.ads.actions;

import android.view.View;

import com.drasavik.socialvideodownload.videodownloader.SplashActivity;

public final class SplashDialogClickListener implements View.OnClickListener {

    public final SplashActivity activity;
    public final int type;

    public SplashDialogClickListener(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (this.type) {
            case 0:
                this.activity.dialog.dismiss();
                this.activity.finish();
                return;
            default:
                this.activity.dialog.dismiss();
                return;
        }

    }
}
