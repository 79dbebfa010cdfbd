/*
 * Handles cancellation of the loading dialog for the activity (type 0) or the home fragment (any
 * other type). It dismisses the dialog if it is still showing, turns off that screen's static flag
 * and stops the WebView load. Because the flag is static, cancelling changes it for every instance
 * of that screen.
 */
package app.ads.actions;

import android.content.DialogInterface;

import app.fragments.HomeFragment;
import com.drasavik.socialvideodownload.videodownloader.InstaActivity;

public final class InstaCancelListener implements DialogInterface.OnCancelListener {

    public final Object target;
    public final int type;

    public InstaCancelListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        switch (this.type) {
            case 0:
                InstaActivity activity = (InstaActivity) this.target;
                // The null and isShowing checks let this run safely when the dialog was never
                // created or is already gone.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                InstaActivity.downloadEnabled = false;
                activity.webView.stopLoading();
                return;
            default:
                HomeFragment fragment = (HomeFragment) this.target;
                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                    fragment.loadingDialog.dismiss();
                }
                HomeFragment.fetchEnabled = false;
                fragment.webView.stopLoading();
                return;
        }

    }
}
