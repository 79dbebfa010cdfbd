/*
 * Builds a package: URI from the app's own package name and starts the system app-details screen
 * with it, from the given activity.
 */
package app.ads.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system's details page of this app, where a blocked permission can be granted.
 */
public final class SettingsOpener {

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
