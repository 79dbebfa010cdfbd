/*
 * Puts the static ad configuration into a known state and creates one promo whose images are real
 * PNG files. It launches the two hashtag screens fully set up under Robolectric and clicks list
 * rows after forcing a layout. Tests call resetAds around each case, then adsOn, then build the
 * screens, because the screens read the static settings while they start. The image helpers pump
 * the main looper, since Glide delivers its result through it.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.socialvideodownload.videodownloader.HashTagCategoryActivity;
import com.drasavik.socialvideodownload.videodownloader.HashtagSubCategory;
import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** Shared set-up of the ad tests: the app's ad settings, a promo list, and the hashtag screens as hosts. */
final class AdsTestSupport {
    private AdsTestSupport() {
    }

    /** The ad settings live in static fields that outlive a test: put back the compiled-in values. */
    static void resetAds() {
        MyApps.adType = "admob";
        MyApps.adsShowStatus = false;
        MyApps.isForceAds = "no";
        MyApps.isInterForceAds = "no";
        MyApps.isAdsFail = false;
        MyApps.isCustAds = false;
        MyApps.tstProAds = "no";
        MyApps.admobTimeInterval = 10;
        MyApps.customTimeInterval = 2;
        MyApps.adConfigBaseUrl = "https://ads.example/api/";
        MyApps.custAdUrl = "https://play.google.com/store/apps/developer?id=";
        // The promo list is cleared in place, so any code holding this same list object sees it
        // empty.
        MyApps.promoApps.clear();
        // The counters go back to zero and customIndex to -1, so each test counts clicks and ad
        // requests from the same starting point.
        AdsManager.showCount = 0;
        AdsManager.customIndex = -1;
        AdsManager.bannerCount = 0;
        AdsManager.nativeCount = 0;
        AdsManager.interstitialCount = 0;
        AdsManager.appOpenCount = 0;
        // Dropping loaded ads and pending callbacks keeps an earlier test's interstitial or close
        // handler from firing in the next one.
        AdsManager.interstitialAd = null;
        AdsManager.adCallback = null;
        AdManager.lastShownTime = 0;
        AdManager.readyInterstitial = null;
        PromoAds.callback = null;
        PromoAds.progressDialog = null;
        // Glide.tearDown releases the Glide singleton, so cached images and load threads do not
        // carry over between tests.
        Glide.tearDown();
    }

    /** Ads on with the given network and one promo in the list, as the ad config leaves them. */
    static PromoApp adsOn(String adType, String packageName) throws IOException {
        MyApps.adsShowStatus = true;
        MyApps.adType = adType;
        PromoApp promo = new PromoApp();
        promo.name = "Promo Maker";
        promo.shortDescription = "Edits photos";
        promo.packageName = packageName;
        // File URIs to real PNGs let Glide decode the images without any network.
        promo.logo = image("logo.png");
        promo.banner = image("banner.png");
        promo.buttonName = "Install";
        promo.rating = "4.5";
        promo.download = "10K+";
        MyApps.promoApps.add(promo);
        MyApps.currentPromo.packageName = packageName;
        return promo;
    }

    /** A small PNG on disk, given to Glide as a file URI. */
    static String image(String name) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Files go into the app's cache directory, so a second call with the same name overwrites
        // the earlier PNG.
        File file = new File(context.getCacheDir(), name);
        // An 8x8 solid blue bitmap is enough for Glide to decode into a non-null drawable.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** Glide decodes off the main thread and posts the result: run the looper until the view shows it. */
    static void awaitImage(ImageView view) throws InterruptedException {
        // The loop runs up to 300 rounds of 10 ms, about 3 s, and then returns without failing, so
        // the caller's assertNotNull reports a load that never finished.
        for (int i = 0; i < 300 && view.getDrawable() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Runs the looper long enough for Glide to report a failed load. */
    static void settle() throws InterruptedException {
        // The loop runs a fixed 50 rounds, about half a second, because a failed load leaves no
        // drawable to wait for.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static HashTagCategoryActivity categories() {
        // setup takes the activity through create, start and resume, so ads requested in those
        // steps are already in place.
        return Robolectric.buildActivity(HashTagCategoryActivity.class).setup().get();
    }

    static HashtagSubCategory subCategories() {
        // The extras give the screen a category name and two subcategory rows, Breakfast at 0 and
        // Dessert at 1.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("CategoryName", "Food")
                .putStringArrayListExtra("SubCategoryData", new ArrayList<>(Arrays.asList("Breakfast", "Dessert")));
        return Robolectric.buildActivity(HashtagSubCategory.class, intent).setup().get();
    }

    /** Clicks the category cell named "Food", which opens its subcategories through the ad flow. */
    static void clickFood(HashTagCategoryActivity activity) {
        // The position comes from the adapter's filtered list, so it matches what the list shows.
        // If Food is missing it is -1, and clickRow then fails with a NullPointerException.
        clickRow(activity, activity.adapter.filteredTags.indexOf("Food"));
    }

    static void clickRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its visible rows.
        // Before that, findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper runs work the click posted, so a dialog or activity start is
        // visible to the assertions.
        ShadowLooper.idleMainLooper();
    }
}
