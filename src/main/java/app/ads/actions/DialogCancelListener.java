package app.ads.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.socialvideodownload.videodownloader.MainActivity;
import com.drasavik.socialvideodownload.videodownloader.SettingActivity;

/**
 * Cancel button of an AlertDialog. Both modes act the same; the mode only records which screen
 * built the dialog.
 */
public final class DialogCancelListener implements View.OnClickListener {
    // 0 when used from MainActivity, otherwise from SettingActivity.
    public final int switching_field;
    public final AlertDialog requestMethod;

    public DialogCancelListener(AlertDialog alertDialog, int i) {
        this.switching_field = i;
        this.requestMethod = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        AlertDialog alertDialog = this.requestMethod;
        switch (i) {
            case 0:
                int i2 = MainActivity.NO_RATING;
                // cancel() rather than dismiss(), so any OnCancelListener on the dialog also
                // fires.
                alertDialog.cancel();
                return;
            default:
                int i3 = SettingActivity.DEFAULT_FLAG;
                alertDialog.cancel();
                return;
        }
    }
}
