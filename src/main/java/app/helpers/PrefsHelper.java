/*
 * Shared by the promo dialog's close paths. onClose dismisses the dialog and then calls
 * next.onComplete, and the isShowing check makes every call after the first do nothing.
 */
package app.helpers;

import app.ads.AdCallback;
import app.ads.PromoDialog;

/**
 * Closes the splash promo dialog and moves on, once: the key listener fires on key down and up,
 * and only the call that finds the dialog showing goes on to next.
 */
public final class PrefsHelper {
    public final PromoDialog dialog;
    public final AdCallback next;

    /** type is not read. */
    public PrefsHelper(PromoDialog dialog, AdCallback next, int type) {
        this.dialog = dialog;
        this.next = next;
    }

    public void onClose() {
        if (dialog.isShowing()) {
            dialog.dismiss();
            next.onComplete();
        }
    }
}
