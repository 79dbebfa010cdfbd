/*
 * Robolectric tests that use the hashtag screens as ad hosts and check, through static state in
 * MyApps and AdsManager, what each ad setting does to a list click. They check whether the next
 * screen opens at once or only after a promo dialog closes, and which views land in the ad
 * containers. reset runs before and after every test, because these settings are static and would
 * otherwise leak from one test into the next. Screens are built with AdsTestSupport. Each test
 * reads the next started activity from the activity's shadow to tell whether navigation happened.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.drasavik.socialvideodownload.videodownloader.HashTagCategoryActivity;
import com.drasavik.socialvideodownload.videodownloader.HashTagShowActivity;
import com.drasavik.socialvideodownload.videodownloader.HashtagSubCategory;
import com.drasavik.socialvideodownload.videodownloader.MainActivity;
import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.PermissionActivity;
import com.drasavik.socialvideodownload.videodownloader.R;
import com.drasavik.socialvideodownload.videodownloader.adsControl.AppOpenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.storage.FastSaveStore;

/** AdMob ("admob"/"adx") and Audience Network ("fb") through the stand-ins, which never fill an ad; and ads off. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {

    @Before
    @After
    public void reset() {
        AdsTestSupport.resetAds();
    }

    private static void assertOpened(HashTagCategoryActivity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only later
        // starts. A null result fails here with a NullPointerException rather than an assertion
        // message.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void admobClickWithoutInterstitialOpensScreenAtOnce() throws Exception {
        AdsTestSupport.adsOn("admob", "com.example.promo");
        // An interval of 1 makes the very first click a due interstitial turn. With no
        // interstitial loaded, the click must fall through to the screen.
        MyApps.admobTimeInterval = 1;
        HashTagCategoryActivity activity = AdsTestSupport.categories();

        AdsTestSupport.clickFood(activity);

        assertOpened(activity, HashtagSubCategory.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void admobBannerAndNativeAreRequestedIntoTheirContainers() throws Exception {
        AdsTestSupport.adsOn("adx", "com.example.promo");

        // The category screen gets the banner and the subcategory screen the native ad, each in
        // its own linearAdsNative container.
        LinearLayout banner = AdsTestSupport.categories().findViewById(R.id.linearAdsNative);
        LinearLayout nativeAd = AdsTestSupport.subCategories().findViewById(R.id.linearAdsNative);

        // The banner view is added to its container right away, before any ad has loaded, so
        // exactly one child is there.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // AdsManager keeps the last requested ids in static fields, which is how the test sees the
        // requests without a network.
        assertEquals(MyApps.admobBannerId, AdsManager.bannerId);
        // The native request went out for the first native id; no ad ever arrives to fill it.
        assertEquals(MyApps.admobNativeId, AdsManager.nativeId);
        assertEquals(0, nativeAd.getChildCount());
    }

    @Test
    public void forcedPromoOnDueClickOpensScreenWhenClosed() throws Exception {
        AdsTestSupport.adsOn("admob", "com.example.promo");
        MyApps.admobTimeInterval = 1;
        // With forcing on, the due turn shows the full-screen promo in place of the missing
        // interstitial, and the screen opens only from the promo's close button.
        MyApps.isInterForceAds = "yes";
        HashTagCategoryActivity activity = AdsTestSupport.categories();

        AdsTestSupport.clickFood(activity);
        // Nothing has started while the promo is up, so navigation is waiting on the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        FullAdDialog promo = (FullAdDialog) ShadowDialog.getLatestDialog();
        promo.findViewById(R.id.ImgClose).performClick();

        assertOpened(activity, HashtagSubCategory.class);
    }

    @Test
    public void promoFlagWithAdsFailedShowsThePromoOnCustomAndDueTurns() throws Exception {
        AdsTestSupport.adsOn("admob", "com.example.promo");
        // With an interval of 2 and custom ads on, both turns come on consecutive clicks, so two
        // clicks cover both paths.
        MyApps.admobTimeInterval = 2;
        MyApps.isCustAds = true;
        // With the networks marked failed and the promo flag on, each of these turns must show the
        // promo instead of opening the screen directly.
        MyApps.isAdsFail = true;
        MyApps.tstProAds = "yes";
        HashTagCategoryActivity activity = AdsTestSupport.categories();

        // The first click is the custom-ad turn, the second the due interstitial, with none loaded.
        for (int click = 1; click <= 2; click++) {
            AdsTestSupport.clickFood(activity);
            assertNull(shadowOf(activity).getNextStartedActivity());
            FullAdDialog promo = (FullAdDialog) ShadowDialog.getLatestDialog();
            promo.findViewById(R.id.ImgClose).performClick();
            // The screen opens only after each promo is closed, and each click's intent is
            // consumed before the next round.
            assertOpened(activity, HashtagSubCategory.class);
        }
    }

    @Test
    public void fourthAppOpenIdFromTheConfigSurvivesTheScreensReloadingIt() {
        // What DispatchingCallback stores for a config with its own fourth app-open and native ids.
        FastSaveStore.getInstance().putBoolean("ads_show_status", true);
        FastSaveStore.getInstance().putString("ADS_ADMOB_OPEN_ID4", "open-id-4");
        FastSaveStore.getInstance().putString("ADS_ADMOB_NATIVE_ID4", "native-id-4");
        // The manager is built before the settings are loaded, so the assertions only pass if
        // loadAd reads the id when it runs and not at construction.
        AppOpenManager appOpen = new AppOpenManager(MyApps.instance, "admob");

        MainActivity.loadAdSettings();
        // A count of 3 selects the fourth id, because the count starts from 0.
        AdsManager.appOpenCount = 3;
        appOpen.loadAd();
        assertEquals("open-id-4", AdsManager.appOpenId);

        // Building PermissionActivity loads the ad settings again, and the fourth id must survive
        // that. The count is set again so the second load targets the same slot.
        Robolectric.buildActivity(PermissionActivity.class).setup();
        AdsManager.appOpenCount = 3;
        appOpen.loadAd();
        assertEquals("open-id-4", AdsManager.appOpenId);
    }

    @Test
    public void fbBannerIsRequestedAndClickOpensScreenAtOnce() throws Exception {
        AdsTestSupport.adsOn("fb", "com.example.promo");
        HashTagCategoryActivity activity = AdsTestSupport.categories();
        LinearLayout banner = activity.findViewById(R.id.linearAdsNative);

        // The banner's view class confirms the fb branch was taken.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        AdsTestSupport.clickFood(activity);
        assertOpened(activity, HashtagSubCategory.class);
        // No dialog was shown, so the click went straight through.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adsOffEveryClickOpensItsScreenWithoutAds() {
        // There is no adsOn call, so adsShowStatus stays false from the reset and every ad path is
        // skipped.
        HashTagCategoryActivity activity = AdsTestSupport.categories();
        HashtagSubCategory subCategories = AdsTestSupport.subCategories();

        AdsTestSupport.clickFood(activity);
        assertOpened(activity, HashtagSubCategory.class);
        // Row 1 is the second subcategory that the helper puts into the intent.
        AdsTestSupport.clickRow(subCategories, 1);
        assertEquals(HashTagShowActivity.class.getName(),
                shadowOf(subCategories).getNextStartedActivity().getComponent().getClassName());
        // Both containers stay empty, so no banner or native view was added with ads off.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.linearAdsNative)).getChildCount());
        assertEquals(0, ((LinearLayout) subCategories.findViewById(R.id.linearAdsNative)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
