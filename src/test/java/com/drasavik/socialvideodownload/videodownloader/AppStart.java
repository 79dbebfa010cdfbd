/*
 * Walks the app's screens one after another. start() turns the optional system properties into a
 * config URL or a network with no active connection, then builds each activity from the last
 * intent seen. runUntilNextScreen pumps the main looper until a started intent with a component
 * appears or the wait runs out. printScreen then writes the screen's visible texts to standard
 * output, followed by those of its own showing dialog. The walk stops at the first screen that
 * starts nothing.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric, its host here (not a test: surefire's default includes leave it out).
 * Run: mvn -B -q test -Dtest=AppStart [-DadConfigBaseUrl=http://127.0.0.1:8080/api/] [-Doffline=true]
 * It creates the application (Robolectric builds MyApps from the manifest), launches the manifest's launcher
 * activity, lets the main looper run, follows each activity the app starts in turn and prints each screen
 * reached with the texts it shows (and those of a dialog on it), ending when no new screen comes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Wall-clock milliseconds counted once from the start of each wait and not reset when the
     * looper does work, so a screen gets at most eight seconds to start the next one.
     */
    private static final long QUIET_MILLIS = 8000;

    @Test
    public void start() throws Exception {
        String baseUrl = System.getProperty("adConfigBaseUrl");
        // An unset or empty property leaves the URL that MyApps already has.
        if (baseUrl != null && !baseUrl.isEmpty()) {
            MyApps.adConfigBaseUrl = baseUrl;
        }
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean is true only when the system property reads "true", ignoring case;
        // any other value leaves the network as Robolectric sets it.
        if (Boolean.getBoolean("offline")) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
            shadowOf(cm).setDefaultNetworkActive(false);
        }
        System.out.println("application: " + app.getClass().getName());
        // Creates androidx.startup's InitializationProvider under the authority built from the
        // package name, so its initializers run before the first activity.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                app.getPackageName() + ".androidx-startup");
        // Null when the manifest declares no launcher activity; the loop then never runs and 0
        // screens are reported.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ShadowApplication shadowApp = shadowOf(app);
        List<Activity> screens = new ArrayList<>();
        while (next != null) {
            // The class is loaded by name, and asSubclass throws if the started component is not
            // an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            screens.add(activity);
            // The next intent is awaited before printing, so the printed texts are those left
            // after the screen's posted work and dialogs have run.
            next = runUntilNextScreen(shadowApp);
            printScreen(activity);
        }
        System.out.println("no new screen: " + screens.size() + " screen(s) reached");
    }

    /** Lets the main looper run (and background work finish) until the app starts another activity or goes quiet. */
    private static Intent runUntilNextScreen(ShadowApplication shadowApp) throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < QUIET_MILLIS) {
            // Each round runs main-looper work due in the next 250 ms of Robolectric's clock, then
            // sleeps 50 ms of real time for background threads, so one wait is at most about 160
            // rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent started = shadowApp.getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so intents without a
            // component, such as implicit ones, are skipped and lost.
            if (started != null && started.getComponent() != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void printScreen(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  text: ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only when it is showing and owned by this
        // activity, so a dialog from an earlier screen is not printed again.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            printTexts(dialog.getWindow().getDecorView(), "  dialog text: ");
        }
    }

    private static void printTexts(View root, String prefix) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println(prefix + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is invisible or gone hides its whole subtree, so none of its children are
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones skipped, and the list keeps depth-first view order.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
