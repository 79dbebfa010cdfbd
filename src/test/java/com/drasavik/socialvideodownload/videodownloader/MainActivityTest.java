/*
 * Tests MainActivity's bottom navigation, the rating dialog driven by a launch counter in default
 * SharedPreferences, the exit dialog and both update paths. Every test starts the screen through
 * launch(). It writes the counter, builds the controller, and installs a process-wide
 * InAppUpdateManager whose Play update manager is a FakeAppUpdateManager, before setup runs the
 * lifecycle. The fake is subclassed to record each request code passed to
 * startUpdateFlowForResult. resetStatics clears MyApps' update fields and
 * InAppUpdateManager.instance afterwards, because they outlive a single test.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.drasavik.socialvideodownload.videodownloader.adsControl.App_Updaters.InAppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import app.fragments.DownloadsFragment;
import app.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Main screen: bottom navigation, rating, exit and update dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Request codes of the update flows the app starts. */
    private final List<Integer> updateRequests = new ArrayList<>();

    /**
     * A new fake is built before every test, so update state and recorded request codes never
     * carry over.
     */
    private FakeAppUpdateManager fake;

    @After
    public void resetStatics() {
        MyApps.forceUpdate = false;
        MyApps.newAppPackage = "";
        InAppUpdateManager.instance = null;
    }

    @Before
    public void fakeUpdateService() {
        // The anonymous subclass records the request code and then defers to the fake, so
        // isImmediateFlowVisible and userRejectsUpdate still work.
        fake = new FakeAppUpdateManager(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
                updateRequests.add(requestCode);
                return super.startUpdateFlowForResult(info, type, activity, requestCode);
            }
        };
    }

    /** Launches MainActivity with the fake Play update service handed to the process-wide manager. */
    private MainActivity launch(int launchCount) {
        // commit() writes synchronously, so the counter is stored before the activity starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("counter", launchCount).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Installed between buildActivity and setup, and built with the not-yet-created activity
        // from controller.get(), so the manager is in place before any lifecycle callback runs.
        InAppUpdateManager.instance = new InAppUpdateManager(controller.get());
        InAppUpdateManager.instance.appUpdateManager = fake;
        MainActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        // Idles first so pending fragment transactions are committed before the container is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerFrameLayout);
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bottomNavigationSwitchesFragment() {
        MainActivity activity = launch(1);
        assertTrue(shown(activity) instanceof HomeFragment);
        activity.bottomNav.setSelectedItemId(R.id.nav_downloads);
        assertTrue(shown(activity) instanceof DownloadsFragment);
        activity.bottomNav.setSelectedItemId(R.id.nav_home);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void ratingDialogComesOnEveryFifthCountedLaunch() {
        // Launch count 4 shows no dialog; count 5 shows it, and the stored counter becomes 6, so
        // every launch increases the counter by one. Count 10 in fourStarsOpenStorePage also shows
        // it.
        launch(4);
        assertNull(ShadowDialog.getLatestDialog());
        launch(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("counter", 0));
    }

    @Test
    public void ratingWithoutStarKeepsDialogAndLowRatingOnlyThanks() {
        launch(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rating with no star selected only toasts and keeps the dialog open.
        dialog.findViewById(R.id.btn_rate_yes).performClick();
        assertEquals("Please select at least one star to rate.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.img_star_3).performClick();
        // Three stars then close the dialog with a thank-you toast and open no store page.
        dialog.findViewById(R.id.btn_rate_yes).performClick();
        assertEquals("We Are Working Hard For Better User Experience", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fourStarsOpenStorePage() {
        MainActivity activity = launch(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_star_4).performClick();
        assertEquals(4, activity.rating);
        // Four stars, stored in activity.rating, open the app's own market page and close the
        // dialog.
        dialog.findViewById(R.id.btn_rate_yes).performClick();
        Intent store = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backShowsExitDialogNoClosesItYesClosesApp() {
        MainActivity activity = launch(1);
        // Back opens exitDialog instead of finishing; btn_no only closes it, and ll_yes on a fresh
        // dialog finishes the activity.
        activity.onBackPressed();
        Dialog exit = activity.exitDialog;
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.exitDialog.findViewById(R.id.ll_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void availableUpdateStartsImmediateFlowAndCancelRetries() {
        // An available IMMEDIATE update makes launch start exactly one flow with request code
        // 10001.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        MainActivity activity = launch(1);

        assertEquals(List.of(10001), updateRequests);
        assertTrue(fake.isImmediateFlowVisible());

        fake.userRejectsUpdate();
        // A cancelled result for that code, after the user rejects, starts the same flow again, so
        // two 10001 entries are recorded.
        activity.onActivityResult(10001, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(10001, 10001), updateRequests);
    }

    @Test
    public void newAppConfigShowsForceUpdateDialogOpeningNewPackage() {
        // What DispatchingCallback leaves for a config with isNewApp and app_pkg set.
        MyApps.forceUpdate = true;
        MyApps.newAppPackage = "com.example.newapp";
        MainActivity activity = launch(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The update button closes the dialog and opens the Play Store page of
        // MyApps.newAppPackage.
        dialog.findViewById(R.id.update).performClick();
        assertFalse(dialog.isShowing());
        Intent store = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newapp", store.getDataString());
    }
}
