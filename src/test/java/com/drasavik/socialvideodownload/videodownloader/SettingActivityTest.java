/*
 * Launches a fresh SettingActivity in each test, taps one row, and checks the intent it starts,
 * the toast or dialog it shows, or the preference and night mode it sets. The click helper pairs a
 * tap with Robolectric's record of the next started activity. That record is null when the tap
 * started nothing, so tests assert null to show a tap was ignored or refused. The privacy-policy
 * link and AppCompat's default night mode are static, outlive each activity, and are reset after
 * every test.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings screen: dark mode, language, privacy policy, rate, share and about rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void resetStatics() {
        // Both values are static and survive across tests in the same run, so without this one
        // test's setting would leak into the next launch.
        MyApps.privacyPolicyLink = " ";
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static SettingActivity launch() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static Intent click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void darkModeSwitchStoresAndAppliesMode() {
        SettingActivity activity = launch();
        // The mode change also recreates the activity; the test runs no later frames (under
        // Robolectric the recreated screen keeps recreating itself).
        activity.darkModeSwitch.performClick();
        // The switch persists its state as dark_mode in settings_pref and also sets the
        // process-wide default night mode.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("settings_pref", Context.MODE_PRIVATE)
                .getBoolean("dark_mode", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void languageRowOpensLanguageScreenFromSettings() {
        SettingActivity activity = launch();
        // Robolectric runs in an English locale, so the row shows English before any language is
        // chosen.
        assertEquals("English", activity.languageNameView.getText().toString());
        Intent next = click(activity, R.id.llLanguage);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // from_settings marks the language screen as opened from here, and the settings screen
        // finishes itself behind it.
        assertTrue(next.getBooleanExtra("from_settings", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyOpensLinkWithSchemeAdded() {
        MyApps.privacyPolicyLink = "example.com/privacy";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/privacy"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for exactly the https intent, so the shadow package manager can
        // resolve the intent the screen builds from the scheme-less link.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        Intent next = click(launch(), R.id.llPrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/privacy", next.getDataString());
    }

    @Test
    public void emptyPrivacyPolicyShowsToast() {
        MyApps.privacyPolicyLink = "";
        // An empty link starts nothing; a toast is shown instead.
        assertNull(click(launch(), R.id.llPrivacyPolicy));
        assertEquals("Privacy Policy URL is not set or is empty.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStorePage() {
        SettingActivity activity = launch();
        Intent next = click(activity, R.id.llRateUs);
        assertEquals("market://details?id=" + activity.getPackageName(), next.getDataString());
    }

    @Test
    public void shareSendsStoreLinkOncePerSecond() {
        SettingActivity activity = launch();
        // Taps within 1 s of the last share (lastTapTime starts at 0) are ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent share = click(activity, R.id.llShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Social Video Downloader - http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        // A second tap at the same clock time falls inside the 1 s window and starts nothing.
        assertNull(click(activity, R.id.llShare));
    }

    @Test
    public void aboutShowsVersion() {
        SettingActivity activity = launch();
        activity.findViewById(R.id.llAboutApp).performClick();
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.txt_app_version);
        assertEquals("1.0", version.getText().toString());
        // OK dismisses the about dialog, so the latest dialog is no longer showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
