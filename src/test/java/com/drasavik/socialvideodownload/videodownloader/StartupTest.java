/*
 * Walks the first-run path with no network. The splash waits out its delay, then opens the
 * permission screen for a result, the language screen on a first run, or the main screen on later
 * runs. The permission screen reports back to the splash, the language screen stores and applies a
 * locale, and the four-page intro finally opens the main screen. These screens share lang_pref,
 * where "language" holds the picked code and "first_time" decides between the language screen and
 * main.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Start-up offline: splash, permission, language and intro screens. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, which gives the splash its offline
        // delay.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The ad and promo settings are static, so they are set the same way before every test.
        MyApps.adsShowStatus = false;
        MyApps.adType = "admob";
        MyApps.promoApps.clear();
    }

    private static SharedPreferences langPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lang_pref", Context.MODE_PRIVATE);
    }

    private static void grantAll() {
        // Grants the three media permissions and notifications; together these let the splash skip
        // the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Starts the splash and lets its 2 s offline delay pass. */
    private static SplashActivity splashAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private static void assertStarted(Class<?> expected, Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashWithoutPermissionsOpensPermissionScreen() {
        SplashActivity splash = splashAfterDelay();

        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(PermissionActivity.class.getName(), request.intent.getComponent().getClassName());
        // The splash waits for request code 100 to come back, so it stays open rather than
        // finishing.
        assertEquals(100, request.requestCode);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void splashOnFirstRunWithPermissionsOpensLanguageScreen() {
        // No first_time value is stored, which the splash reads as a first run.
        grantAll();
        SplashActivity splash = splashAfterDelay();

        assertStarted(LanguageActivity.class, splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOnLaterRunOpensMainScreen() {
        grantAll();
        // commit() writes synchronously, so the value is in place before the splash reads it.
        langPrefs().edit().putBoolean("first_time", false).commit();
        SplashActivity splash = splashAfterDelay();

        assertStarted(MainActivity.class, splash);
    }

    @Test
    public void permissionContinueLeadsThroughSplashToNextScreen() {
        SplashActivity splash = splashAfterDelay();
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, request.intent).setup().get();

        // The continue button finishes the permission screen with a result, even though no
        // permission was granted in this test.
        permission.findViewById(R.id.pushButton).performClick();

        assertTrue(permission.isFinishing());
        // The permission screen's result code and data are handed to the splash by hand; the
        // splash then goes on to the language screen.
        shadowOf(splash).receiveResult(request.intent, shadowOf(permission).getResultCode(),
                shadowOf(permission).getResultIntent());
        assertStarted(LanguageActivity.class, splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storageSwitchAsksForMediaAndShowsTheGrant() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ImageView storage = activity.findViewById(R.id.imgStorage);
        assertEquals(R.drawable.ic_switch_off, shadowOf(storage.getDrawable()).getCreatedFromResId());

        // Tapping the storage switch asks for three media permissions under code 101.
        storage.performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        // Robolectric only records the request, so the test answers it with three grants, after
        // which the switch shows on.
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(R.drawable.ic_switch_on, shadowOf(storage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deniedWithoutRationaleOpensAppSettings() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        // Code 102 with notifications denied and no rationale set opens this app's system settings
        // page, named by a package: URI.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
    }

    @Test
    public void pickedLanguageIsStoredAppliedAndIntroOpens() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvLanguages);
        // The list binds no rows until it is measured and laid out, so a full-screen size is
        // forced; otherwise findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View french = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("French", ((TextView) french.findViewById(R.id.tvLanguages)).getText().toString());

        french.performClick();
        activity.findViewById(R.id.btn_start).performClick();

        // The start button stores the picked code, clears first_time and sets the default locale
        // before opening the intro.
        assertEquals("fr", langPrefs().getString("language", null));
        assertFalse(langPrefs().getBoolean("first_time", true));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertStarted(FirstintroActivity.class, activity);
    }

    @Test
    public void continuingWithNoLanguagePickedShowsToast() {
        // A stored code the list lacks leaves nothing picked until the "en" row is shown.
        langPrefs().edit().putString("language", "pt").commit();
        // create() alone leaves the list unlaid out, so no row is bound and nothing is picked.
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).create().get();

        activity.findViewById(R.id.btn_start).performClick();

        assertEquals("Please select a language", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void screensOpenInTheStoredLanguageWithItPreselected() {
        langPrefs().edit().putString("language", "de").commit();
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();

        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The stored code sets this activity's locale and preselects row 4, the place after French
        // at 3.
        assertEquals(4, activity.languageAdapter.selectedPosition);
    }

    @Test
    public void introNextWalksFourPagesThenGetStartedOpensMain() throws InterruptedException {
        FirstintroActivity activity = Robolectric.buildActivity(FirstintroActivity.class).setup().get();
        TextView next = activity.findViewById(R.id.nextButton);
        LinearLayout dots = activity.findViewById(R.id.dotIndicator);
        assertEquals(4, dots.getChildCount());
        // The pager's first child is its inner RecyclerView, whose holder at position 0 is the
        // first page.
        View first = ((RecyclerView) activity.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Instagram", ((TextView) first.findViewById(R.id.titleTextView)).getText().toString());
        ImageView picture = first.findViewById(R.id.imageView);
        // Glide decodes the page's picture off the main thread and posts it back.
        for (int i = 0; i < 300 && picture.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(picture.getDrawable());

        for (int page = 1; page < 4; page++) {
            next.performClick();
            assertEquals(page, activity.viewPager.getCurrentItem());
        }
        assertEquals("Get Started", next.getText().toString());
        assertEquals(R.drawable.ic_indicator_active, shadowOf(dots.getChildAt(3).getBackground()).getCreatedFromResId());
        // On the last page the button reads Get Started and the fourth dot is active, yet nothing
        // has started; only the next tap opens main and clears first_time.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        next.performClick();

        assertStarted(MainActivity.class, activity);
        assertFalse(langPrefs().getBoolean("first_time", true));
    }
}
