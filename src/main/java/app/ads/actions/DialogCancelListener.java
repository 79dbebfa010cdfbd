/*
 * Click listener that cancels the AlertDialog it was built with. Both values of mode make the same
 * cancel() call, so mode has no effect on behaviour. cancel() also runs any cancel listener set on
 * the dialog before dismissing it.
 */
package app.ads.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


public final class DialogCancelListener implements View.OnClickListener {
    // 0 when used from MainActivity, otherwise from SettingActivity.
    public final int mode;
    public final AlertDialog dialog;

    public DialogCancelListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        switch (mode) {
            case 0:
                alertDialog.cancel();
                return;
            default:
                alertDialog.cancel();
                return;
        }
    }
}
