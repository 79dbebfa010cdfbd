/*
 * Reads the promo's package name once, when the listener is built, from the static
 * MyApps.currentPromo, so a later change of the current promo does not reach a listener that
 * already exists. Each click then opens either a store page or a Custom Tab.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.videodownloader.MyApps;

/**
 * Click on a promo banner or native card: opens the promo that MyApps.currentPromo held when the
 * listener was made, a package in the store app (the web store page when no app takes market:
 * links), a URL in a Custom Tab.
 * The int only names the clicked view; it is not read.
 */
public final class PromoViewClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String packageName;

    public PromoViewClickListener(Activity activity, int type) {
        this.activity = activity;
        this.packageName = MyApps.currentPromo.getPackageName();
    }

    @Override
    public void onClick(View view) {
        if (!packageName.contains("http")) {
            try {
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            // The whole stored value is passed as the tab's URL.
            PromoAds.openCustomTab(activity, packageName);
        }
    }
}
