/*
 * Click listener for the two buttons of MainActivity's exit dialog. Mode 0 finishes this activity
 * and every activity below it in the same task through finishAffinity. Any other mode only
 * dismisses the dialog.
 */
package app.ads.actions;

import android.view.View;

import com.drasavik.socialvideodownload.videodownloader.MainActivity;

public final class ExitDialogListener implements View.OnClickListener {

    // 0 closes the app, otherwise dismisses the exit dialog.
    public final int mode;
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                mainActivity.finishAffinity();
                return;
            default:
                // exitDialog must already be assigned on the activity, or this line throws
                // NullPointerException.
                mainActivity.exitDialog.dismiss();
                return;
        }
    }
}
