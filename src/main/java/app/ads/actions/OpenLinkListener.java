/*
 * Cancels its dialog, then fires a VIEW intent whose data is MyApps.storeDetailsUrl followed
 * directly by MyApps.newAppPackage. Both static values are read at click time.
 */
package app.ads.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.videodownloader.MyApps;

/**
 * Closes the dialog and opens the link formed from MyApps.storeDetailsUrl and emptyText in whichever
 * app handles ACTION_VIEW.
 */
public final class OpenLinkListener implements View.OnClickListener {
    public final Dialog dialog;

    public final Context context;

    public OpenLinkListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
        Intent intent = new Intent("android.intent.action.VIEW");
        String link = MyApps.storeDetailsUrl + MyApps.newAppPackage;
        // Prefixing an empty string leaves link unchanged. If no installed app handles VIEW for
        // the resulting URI, startActivity throws ActivityNotFoundException.
        intent.setData(Uri.parse("" + link));
        this.context.startActivity(intent);
    }
}
