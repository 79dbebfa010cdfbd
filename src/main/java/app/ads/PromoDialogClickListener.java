/*
 * Type 0 reaches ProgressDismisser, ending the flow PromoAds.showProgressThenCallback began. Other
 * types read the target from the shared MyApps.currentPromo, not from the dialog, so the link
 * follows the promo picked most recently.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.videodownloader.MyApps;

/**
 * Click handler for FullAdDialog. Type 0 closes it through ProgressDismisser, and other types open
 * the promo currently held in MyApps.currentPromo.
 */
public final class PromoDialogClickListener implements View.OnClickListener {

    public final int type;
    public final FullAdDialog dialog;


    public PromoDialogClickListener(FullAdDialog fullAdDialog, int type) {
        this.type = type;
        dialog = fullAdDialog;
    }

    @Override

    public final void onClick(View view) {
        switch (type){
            case 0:
                FullAdDialog fullAdDialog = dialog;
                ProgressDismisser listener = fullAdDialog.adListener;
                // With no listener set, the tap does nothing. PromoAds sets one before showing the
                // dialog.
                if (listener != null) {
                    listener.dismiss();
                    return;
                }
                return;
            default:
                String packageName = MyApps.currentPromo.getPackageName();
                if (!packageName.contains("http")) {
                    Context context = dialog.context;
                    try {
                        context.startActivity(new Intent(
                                Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)
                        ));
                    } catch (ActivityNotFoundException e) {
                        // Reached when nothing handles the market scheme; the same id then opens
                        // the store's web page.
                        dialog.context.startActivity(new Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                "http://play.google.com/store/apps/details?id=" + packageName)
                        ));
                    }
                } else {
                    MyApps.noValue.equals("yes");
                    PromoAds.openCustomTab(dialog.context, packageName);
                }
        }
    }
}
