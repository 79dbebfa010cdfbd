/*
 * Wraps the Play Core AppUpdateManager for one activity. checkForAppUpdate asks Play for update
 * info asynchronously and reports the install status to handler. It launches the update flow when
 * an update of the chosen type is allowed, or when resumeUpdates is set and Play reports a
 * developer-triggered update already in progress. The flow's result comes back to the activity's
 * onActivityResult. handler must be set before a check, because both the success and failure
 * listeners call it.
 */
package com.drasavik.socialvideodownload.videodownloader.adsControl.App_Updaters;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import updates.UpdateHandler;

/**
 * Checks Play for a newer version and starts its update flow (request code 10001).
 * mode 1 is a flexible update, 2 an immediate one.
 */
public final class InAppUpdateManager {
    public static InAppUpdateManager instance;
    public final Activity activity;
    public AppUpdateManager appUpdateManager;
    /**
     * When true, a check also restarts a flow that Play reports as already in progress, not only a
     * fresh available update.
     */
    public boolean resumeUpdates;
    public int mode;
    public String snackBarMessage;
    public String snackBarAction;
    public UpdateHandler handler;

    public InAppUpdateManager(Activity activity) {
        this.activity = activity;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    // Built for a finished flexible download; shown by no one.
    public final void setupSnackbar() {
        Snackbar.make(activity.findViewById(android.R.id.content), snackBarMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction(snackBarAction, v -> appUpdateManager.completeUpdate());
    }

    public final void checkForAppUpdate(boolean start) {
        // Any mode other than 2, including the default 0, selects a flexible update.
        int type = mode == 2 ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
            // The status is reported on every successful check, whether or not a flow is started
            // afterwards.
            handler.onInAppUpdateStatus(info.installStatus());
            // An available update is only taken when Play allows this update type for it, so an
            // update allowed only as immediate is skipped in flexible mode.
            if ((info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type))
                    || (resumeUpdates && info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)) {
                startUpdate(info, type);
            }
        }).addOnFailureListener(e -> {
            // The code tells the two failures apart: 0 means the info request failed, and 1 means
            // the flow could not be launched.
            handler.onInAppUpdateError(0, e);
        });
    }

    private void startUpdate(AppUpdateInfo info, int type) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, type, activity, 10001);
        } catch (IntentSender.SendIntentException e) {
            handler.onInAppUpdateError(1, e);
        }
    }
}
