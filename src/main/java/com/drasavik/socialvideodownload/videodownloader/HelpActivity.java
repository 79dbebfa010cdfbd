/*
 * Help screen that fills seven step images for the platform named in the "platform" extra. When
 * online it loads two ad slots, both of the kind MyApps.adType picks. onCreate binds the views and
 * the back button (ScreenClickListener index 8). It then matches the extra without regard to case
 * and loads step drawables with Glide, passing 0 for the slots a platform does not use. On each
 * resume it calls MainActivity.loadAdSettings and prints any failure.
 */
package com.drasavik.socialvideodownload.videodownloader;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;

import app.ui.listeners.ScreenClickListener;

public class HelpActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView step1View;
    public ImageView step2View;
    public ImageView step2_1View;
    public ImageView step3View;
    public ImageView step4View;
    public ImageView step5View;
    public ImageView step6View;

    /**
     * Each ad kind fills two slots: the two LinearLayouts for admob, adx and the promos, and the
     * two NativeAdLayouts for fb. Each slot gets its own load call.
     */
    public final void loadHelpNativeAds() {
        LinearLayout mAdContainer = findViewById(R.id.linearAdsNative);
        LinearLayout mAdContainer1 = findViewById(R.id.linearAdsNative1);
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_ad_container);
        NativeAdLayout nativeAdLayout1 = findViewById(R.id.fb_native_ad_container1);

        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadNativeAd(this, mAdContainer);
            AdsManager.loadNativeAd(this, mAdContainer1);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.loadNativeAd(nativeAdLayout, this);
            AdManager.loadNativeAd(nativeAdLayout1, this);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeAd(mAdContainer, this);
            PromoAds.showNativeAd(mAdContainer1, this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_help);
        boolean connected = false;
        try {
            // A null network info throws here, and the catch leaves connected false.
            connected = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()
                    .isConnectedOrConnecting();
        } catch (Exception e) {
            // no active network
        }
        if (connected) {
            try {
                loadHelpNativeAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        step1View = findViewById(R.id.iv_step_1);
        step2View = findViewById(R.id.iv_step_2);
        step2_1View = findViewById(R.id.iv_step_2_1);
        step3View = findViewById(R.id.iv_step_3);
        step4View = findViewById(R.id.iv_step_4);
        step5View = findViewById(R.id.iv_step_5);
        step6View = findViewById(R.id.iv_step_6);

        findViewById(R.id.ivBack).setOnClickListener(new ScreenClickListener(this, 8));
        // When the extra is absent the switch is skipped, and every step view keeps what the
        // layout gives it.
        String platform = getIntent().getStringExtra("platform");
        if (platform != null) {
            // each call loads one step image into its view
            switch (platform.toLowerCase()) {
                case "instagram":
                    // Six drawables are loaded, and step6View gets 0 instead of a drawable id.
                    Glide.with(this).load(R.drawable.step1).into(this.step1View); Glide.with(this).load(R.drawable.step2).into(this.step2View); Glide.with(this).load(R.drawable.step2_in_1).into(this.step2_1View); Glide.with(this).load(R.drawable.step3).into(this.step3View); Glide.with(this).load(R.drawable.step4).into(this.step4View); Glide.with(this).load(R.drawable.step5).into(this.step5View); Glide.with(this).load(0).into(this.step6View);
                    return;
                case "facebook":
                    // All seven slots get their own drawable.
                    Glide.with(this).load(R.drawable.fb_step1).into(this.step1View); Glide.with(this).load(R.drawable.fb_step2).into(this.step2View); Glide.with(this).load(R.drawable.fb_step3).into(this.step2_1View); Glide.with(this).load(R.drawable.fb_step3_1).into(this.step3View); Glide.with(this).load(R.drawable.fb_step4).into(this.step4View); Glide.with(this).load(R.drawable.fb_step_5).into(this.step5View); Glide.with(this).load(R.drawable.fb_step6).into(this.step6View);
                    return;
                case "whatsapp":
                    // Only three drawables are loaded, and the last four slots get 0.
                    Glide.with(this).load(R.drawable.wh_step1).into(this.step1View); Glide.with(this).load(R.drawable.wh_step2).into(this.step2View); Glide.with(this).load(R.drawable.wh_step3).into(this.step2_1View); Glide.with(this).load(0).into(this.step3View); Glide.with(this).load(0).into(this.step4View); Glide.with(this).load(0).into(this.step5View); Glide.with(this).load(0).into(this.step6View);
                    return;
                case "pinterest":
                    // Shares the step2 to step4 drawables with the first case but has its own
                    // first and fifth images.
                    Glide.with(this).load(R.drawable.pin_step1).into(this.step1View); Glide.with(this).load(R.drawable.step2).into(this.step2View); Glide.with(this).load(R.drawable.step2_in_1).into(this.step2_1View); Glide.with(this).load(R.drawable.step3).into(this.step3View); Glide.with(this).load(R.drawable.step4).into(this.step4View); Glide.with(this).load(R.drawable.pin_step5).into(this.step5View); Glide.with(this).load(0).into(this.step6View);
                    return;
                // Any other platform string loads no images.
                default:
                    return;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Runs on every resume, including the first one after onCreate. Exceptions are printed
            // and ignored, so the screen stays up.
            MainActivity.loadAdSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
