/*
 * Closes a FullAdDialog and then runs PromoAds.dismissProgress, which clears the progress dialog
 * and fires the pending callback.
 */
package app.ads;

public final class ProgressDismisser {
    public final FullAdDialog dialog;

    public ProgressDismisser(FullAdDialog fullAdDialog) {
        dialog = fullAdDialog;
    }

    public void dismiss() {
        dialog.dismiss();
        PromoAds.dismissProgress();
    }
}
