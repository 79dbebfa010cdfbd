/*
 * Key listener for the promo dialogs, with behavior chosen by type. Type 0 treats the owner as a
 * PromoDialog and runs its PrefsHelper close callback. Other types cast to FullAdDialog and do
 * nothing further.
 */
package app.ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.helpers.PrefsHelper;

public final class DialogKeyListener implements android.content.DialogInterface.OnKeyListener {

    public final Dialog dialog;
    public final int type;

    public DialogKeyListener(Dialog ownerDialog, int type) {
        this.type = type;
        dialog = ownerDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        switch (type){
            // onKey runs for every key event, down and up alike, and the event is not checked, so
            // one press can call onClose more than once.
            case 0:
                PromoDialog promoDialog = (PromoDialog) dialog;
                PrefsHelper callback = promoDialog.callback;
                if (callback != null) {
                    callback.onClose();
                }
                // Returning false leaves the key unconsumed, so the dialog's own key handling
                // still runs.
                return false;
            default:
                FullAdDialog fullAdDialog = (FullAdDialog) dialog;
                return false;
        }
    }
}
