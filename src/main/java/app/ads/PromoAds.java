/*
 * Shows the app's own promotions in three ways: a promo dialog at splash, a full-screen promo
 * dialog, and three inline card layouts. The inline methods pick a random MyApps.promoApps entry
 * and copy it into MyApps.currentPromo. They then bind its texts, load its images with Glide and
 * attach PromoViewClickListener handlers. A ViewClearer empties the container if the main image
 * fails. The full-screen path stores a callback that dismissProgress later takes and runs once.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.R;
import com.drasavik.socialvideodownload.videodownloader.SplashActivity;

import app.ads.actions.SplashRetryCallback;
import app.helpers.PrefsHelper;

/**
 * Shows in-house promo ads built from MyApps.promoApps. It holds the single progress dialog and
 * pending callback that all callers share.
 */
public abstract class PromoAds {

    /**
     * Set by showProgressThenCallback and taken, then cleared, by dismissProgress. A second
     * registration before dismissProgress replaces the first, which then does not run.
     */
    public static AdCallback callback;

    /**
     * Replaced by a new dialog on each showProgressThenCallback call that has a current promo.
     */
    public static Dialog progressDialog;


    /**
     * Opens url in a Custom Tab with an accent-colored toolbar. The tab is tied to Chrome when it
     * is installed; otherwise the system picks a browser. Any failure in launching, such as no
     * handling app, is caught and printed, and the caller gets no signal.
     */
    public static void openCustomTab(Context context, String url) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabColorSchemeParams params = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.colorAccent))
                .build();
        builder.setDefaultColorSchemeParams(params);
        CustomTabsIntent customTabsIntent = builder.build();
        try {
            boolean isPackageAvailable = true;
            try {
                // getApplicationInfo throws NameNotFoundException when the package is absent. That
                // exception is the only presence check here.
                context.getPackageManager().getApplicationInfo("com.android.chrome", 0);
            } catch (PackageManager.NameNotFoundException e) {
                isPackageAvailable = false;
            }
            if (isPackageAvailable)
                customTabsIntent.intent.setPackage("com.android.chrome");
            // NEW_TASK lets the launch work from a non-Activity context such as an application
            // context.
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Can be called any number of times. The dialog is dismissed only while showing, and the
     * callback runs only when one is pending.
     */
    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (callback != null) {
            AdCallback pending = callback;
            // The reference is cleared before the call, so a callback registered from inside
            // onComplete stays pending.
            callback = null;
            pending.onComplete();
        }
    }

    /**
     * Shows a non-cancelable PromoDialog for MyApps.currentPromo at splash. Its close path goes
     * through a PrefsHelper built with the retry callback. With no current promo, or if building
     * or showing the dialog throws, the retry callback runs right away so the splash flow goes on.
     */
    public static void showAdDialog(SplashActivity splashActivity, SplashRetryCallback splashRetryCallback) {
        if (MyApps.currentPromo != null) {
            try {
                PromoDialog dialog = new PromoDialog(splashActivity, MyApps.currentPromo);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.callback = new PrefsHelper(dialog, splashRetryCallback, 12);
                dialog.show();
                // Skips the direct callback. The flow now continues from PrefsHelper.onClose,
                // which DialogKeyListener and PromoItemClickListener call.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        splashRetryCallback.onComplete();
    }


    /**
     * Registers adCallback first so that every branch below can finish through dismissProgress.
     * With a current promo it shows a non-cancelable FullAdDialog, and the caller resumes when the
     * dialog's close control reaches ProgressDismisser. Without one, the callback runs at once.
     */
    public static void showProgressThenCallback(Activity activity, AdCallback adCallback) {
        callback = adCallback;
        if (MyApps.currentPromo != null) {
            progressDialog = new Dialog(activity);
            progressDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.ad_progress_dialog, null));
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
                dismissProgress();
                return;
            }
            FullAdDialog dialog = new FullAdDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // ProgressDismisser both closes this dialog and runs dismissProgress.
            // PromoDialogClickListener type 0 reaches it.
            dialog.adListener = new ProgressDismisser(dialog);
            dialog.show();
        } else {
            // Dismissing a dialog that is not showing does nothing, so an old reference is
            // harmless here.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            dismissProgress();
        }
    }

    /**
     * Requires a non-empty MyApps.promoApps and a non-null MyApps.currentPromo. Fills adView with
     * a large card: banner image, icon, texts and button.
     */
    public static void showNativeAd(LinearLayout adView, Activity activity) {
        // Math.random() is in [0, 1), so the index falls in 0..size-1. For example, with 5
        // entries, 0.87 * 5 = 4.35 truncates to 4.
        int index = (int) (Math.random() * MyApps.promoApps.size());
        // Fields are copied into the one shared currentPromo instead of replacing it. Later
        // readers, such as PromoDialogClickListener, see this latest pick.
        MyApps.currentPromo.setAdId(MyApps.promoApps.get(index).getAdId());
        MyApps.currentPromo.setName(MyApps.promoApps.get(index).getName());
        MyApps.currentPromo.setPackageName(MyApps.promoApps.get(index).getPackageName());
        MyApps.currentPromo.setLogo(MyApps.promoApps.get(index).getLogo());
        MyApps.currentPromo.setBanner(MyApps.promoApps.get(index).getBanner());
        MyApps.currentPromo.setShortDescription(MyApps.promoApps.get(index).getShortDescription());
        MyApps.currentPromo.setRating(MyApps.promoApps.get(index).getRating());
        MyApps.currentPromo.setDownload(MyApps.promoApps.get(index).getDownload());
        MyApps.currentPromo.setAdFormat(MyApps.promoApps.get(index).getAdFormat());
        MyApps.currentPromo.setButtonName(MyApps.promoApps.get(index).getButtonName());
        if (MyApps.currentPromo != null) {
            // Inflating with attachToRoot false takes layout params from adView without adding the
            // view; it is added at the end.
            View layout = LayoutInflater.from(activity).inflate(R.layout.custom_native_ads, adView, false);
            ImageView icon = layout.findViewById(R.id.icon);
            Button cta = layout.findViewById(R.id.cta);
            TextView title = layout.findViewById(R.id.primary);
            title.setText(MyApps.currentPromo.getName());
            TextView description = layout.findViewById(R.id.body);
            description.setText(MyApps.currentPromo.getShortDescription());

            TextView ratingView = layout.findViewById(R.id.txt_rate);
            ratingView.setText(MyApps.currentPromo.getRating());

            TextView downloadView = layout.findViewById(R.id.txt_download);
            downloadView.setText(MyApps.currentPromo.getDownload());

            cta.setText(MyApps.currentPromo.getButtonName());

            LinearLayout nativeCard = layout.findViewById(R.id.ll_native);

            // The number tells PromoViewClickListener which element was tapped: 2 card, 3 button
            // and 4 icon here. The native banner uses 1 and the banner 0.
            nativeCard.setOnClickListener(new PromoViewClickListener(activity,2));

            cta.setOnClickListener(new PromoViewClickListener(activity,3));


            ImageView bannerView = layout.findViewById(R.id.media_view);

            // Only the banner image carries a ViewClearer, so a failed banner empties adView while
            // a failed icon leaves the card. ALL caches both source and resized result on disk,
            // whereas RESOURCE caches only the decoded result.
            Glide.with(activity.getApplicationContext())
                    .load(MyApps.currentPromo.getBanner())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new ViewClearer(adView,2))
                    .into(bannerView);

            Glide.with(activity.getApplicationContext())
                    .load(MyApps.currentPromo.getLogo())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(icon);

            icon.setOnClickListener(new PromoViewClickListener(activity,4));

            // Clearing first replaces any earlier card, so repeated calls do not stack cards.
            // Glide finishes later, so a failed load can empty adView after this card is added.
            adView.removeAllViews();
            adView.addView(layout);
        }
    }

    /**
     * Same pick-and-copy as showNativeAd, but with the smaller layout. Here the icon is the main
     * image, so its failed load clears adView, and only the button gets a click handler.
     */
    public static void showNativeBannerAd(LinearLayout adView, Activity activity) {
        int index = (int) (Math.random() * MyApps.promoApps.size());
        MyApps.currentPromo.setAdId(MyApps.promoApps.get(index).getAdId());
        MyApps.currentPromo.setName(MyApps.promoApps.get(index).getName());
        MyApps.currentPromo.setPackageName(MyApps.promoApps.get(index).getPackageName());
        MyApps.currentPromo.setLogo(MyApps.promoApps.get(index).getLogo());
        MyApps.currentPromo.setBanner(MyApps.promoApps.get(index).getBanner());
        MyApps.currentPromo.setShortDescription(MyApps.promoApps.get(index).getShortDescription());
        MyApps.currentPromo.setRating(MyApps.promoApps.get(index).getRating());
        MyApps.currentPromo.setDownload(MyApps.promoApps.get(index).getDownload());
        MyApps.currentPromo.setAdFormat(MyApps.promoApps.get(index).getAdFormat());
        MyApps.currentPromo.setButtonName(MyApps.promoApps.get(index).getButtonName());
        if (MyApps.currentPromo != null) {
            View layout = LayoutInflater.from(activity).inflate(R.layout.custom_native_banner_ads, adView, false);
            ImageView icon = layout.findViewById(R.id.icon);
            Button cta = layout.findViewById(R.id.cta);
            TextView title = layout.findViewById(R.id.primary);
            title.setText(MyApps.currentPromo.getName());
            TextView description = layout.findViewById(R.id.secondary);
            description.setText(MyApps.currentPromo.getShortDescription());

            TextView ratingView = layout.findViewById(R.id.txt_rate);
            ratingView.setText(MyApps.currentPromo.getRating());

            TextView downloadView = layout.findViewById(R.id.txt_download);
            downloadView.setText(MyApps.currentPromo.getDownload());

            cta.setText(MyApps.currentPromo.getButtonName());

            cta.setOnClickListener(new PromoViewClickListener(activity,1));


            Glide.with(activity.getApplicationContext())
                    .load(MyApps.currentPromo.getLogo())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new ViewClearer(adView,1))
                    .into(icon);

            adView.removeAllViews();
            adView.addView(layout);
        }
    }

    /**
     * Same pick-and-copy with the compact banner layout, showing icon, name, description and
     * button but no rating or download count. A failed icon load clears adView.
     */
    public static void showBannerAd(LinearLayout adView, Activity activity) {
        int index = (int) (Math.random() * MyApps.promoApps.size());
        MyApps.currentPromo.setAdId(MyApps.promoApps.get(index).getAdId());
        MyApps.currentPromo.setName(MyApps.promoApps.get(index).getName());
        MyApps.currentPromo.setPackageName(MyApps.promoApps.get(index).getPackageName());
        MyApps.currentPromo.setLogo(MyApps.promoApps.get(index).getLogo());
        MyApps.currentPromo.setBanner(MyApps.promoApps.get(index).getBanner());
        MyApps.currentPromo.setShortDescription(MyApps.promoApps.get(index).getShortDescription());
        MyApps.currentPromo.setRating(MyApps.promoApps.get(index).getRating());
        MyApps.currentPromo.setDownload(MyApps.promoApps.get(index).getDownload());
        MyApps.currentPromo.setAdFormat(MyApps.promoApps.get(index).getAdFormat());
        MyApps.currentPromo.setButtonName(MyApps.promoApps.get(index).getButtonName());
        if (MyApps.currentPromo != null) {
            View layout = LayoutInflater.from(activity).inflate(R.layout.custome_banner_ads, adView, false);
            Button cta = layout.findViewById(R.id.cta);
            ImageView icon = layout.findViewById(R.id.icon);
            // The load starts before the texts are bound and the layout is attached. Glide
            // delivers the image asynchronously to the ImageView.
            Glide.with(activity.getApplicationContext())
                    .load(MyApps.currentPromo.getLogo())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new ViewClearer(adView,0))
                    .into(icon);
            TextView title = layout.findViewById(R.id.primary);
            title.setText(MyApps.currentPromo.getName());
            TextView description = layout.findViewById(R.id.secondary);
            description.setText(MyApps.currentPromo.getShortDescription());
            cta.setText(MyApps.currentPromo.getButtonName());
            cta.setOnClickListener(new PromoViewClickListener(activity,0));
            adView.removeAllViews();
            adView.addView(layout);
        }

    }
}
