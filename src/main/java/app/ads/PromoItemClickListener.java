/*
 * Click handler for PromoDialog, with behavior chosen by type. Type 0 closes through the dialog's
 * PrefsHelper callback, and other types open the dialog's own app. A plain package name opens the
 * store listing, with a web fallback. A web address goes to CustomAdShowActivity when
 * MyApps.noValue or MyApps.tstProAds is "yes", and to a Custom Tab otherwise.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.adsControl.CustomAdShowActivity;

import app.helpers.PrefsHelper;

public final class PromoItemClickListener implements View.OnClickListener {


    public final int type;
    public final PromoDialog dialog;

    public PromoItemClickListener(PromoDialog promoDialog, int type) {
        this.type = type;
        dialog = promoDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type){
            case 0:
                PromoDialog promoDialog = dialog;
                PrefsHelper callback = promoDialog.callback;
                // PromoAds.showAdDialog sets this before showing, and the splash flow continues
                // through it. Without it the tap does nothing.
                if (callback != null) {
                    callback.onClose();
                    return;
                }
                return;
            default:
                // The target comes from the dialog's own app, not from the shared
                // MyApps.currentPromo.
                String packageName = dialog.app.getPackageName();
                if (!packageName.contains("http")) {
                    Context context = dialog.context;
                    try {
                        // Without an app for market links this throws ActivityNotFoundException,
                        // and the catch opens the web listing instead.
                        context.startActivity(new Intent(
                                Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)
                        ));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                "http://play.google.com/store/apps/details?id=" + packageName)
                        ));
                    }
                } else if(MyApps.noValue.equals("yes")||MyApps.tstProAds.equals("yes")){
                    Context context = dialog.context;
                    context.startActivity(new Intent(context, CustomAdShowActivity.class));
                }else {
                    PromoAds.openCustomTab(dialog.context, packageName);
                }
        }
    }
}
