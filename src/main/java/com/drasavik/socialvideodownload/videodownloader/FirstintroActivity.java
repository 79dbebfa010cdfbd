/*
 * Onboarding screen that pages through four intro items in a ViewPager2 and shows one dot per
 * item. onCreate builds the item list, the adapter and the dots, and marks dot 0 active. It then
 * registers an IntroPageChangeListener that holds this activity, and binds the next button to
 * ScreenClickListener with index 4. When a network is active it first loads a banner whose kind
 * MyApps.adType picks.
 */
package com.drasavik.socialvideodownload.videodownloader;

import app.ads.actions.IntroPageChangeListener;

import app.lang.ui.OnboardingAdapter;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.facebook.ads.NativeAdLayout;

import app.ui.listeners.ScreenClickListener;

import app.model.IntroItem;

import java.util.ArrayList;

public class FirstintroActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ViewPager2 viewPager;
    public LinearLayout dotIndicator;
    public TextView nextButton;
    public ArrayList<IntroItem> introItems;

    /**
     * Banner version of the ad branching: admob and adx load an adaptive banner, fb and cust or
     * cLink load other banners into the same LinearLayout, and any other value loads nothing.
     */
    public final void loadNativeAd() {
        LinearLayout mAdContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_ad_container);
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadAdaptiveBanner(this, mAdContainer);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.showBannerAd(this, mAdContainer);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeBannerAd(mAdContainer, this);
        }
    }

    /**
     * Marks the dot at index position active and all others inactive. An index out of range leaves every
     * dot inactive.
     */
    public final void updateIndicator(int position) {
        // Walks the container's children, so the dots built in onCreate must exist first. Example:
        // with 4 dots and position 2, dot 2 gets the active drawable and dots 0, 1 and 3 get the
        // inactive one.
        for (int index = 0; index < this.dotIndicator.getChildCount(); index++) {
            this.dotIndicator.getChildAt(index).setBackgroundResource(index == position ? R.drawable.ic_indicator_active : R.drawable.ic_indicator_inactive);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_firstintro);
        boolean connected = false;
        try {
            // With no network the null info throws, and the exception leaves connected false.
            connected = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()
                    .isConnectedOrConnecting();
        } catch (Exception e) {
            // no active network
        }
        if (connected) {
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.viewPager = findViewById(R.id.viewPager2);
        this.dotIndicator = findViewById(R.id.dotIndicator);
        this.nextButton = findViewById(R.id.nextButton);
        ArrayList<IntroItem> arrayList = new ArrayList<>();
        // The field is assigned before the list is filled, so the field and arrayList are the same
        // list.
        this.introItems = arrayList;
        arrayList.add(new IntroItem(R.drawable.img1, "Instagram", Color.MAGENTA));
        this.introItems.add(new IntroItem(R.drawable.img2, "WhatsApp", Color.GREEN));
        this.introItems.add(new IntroItem(R.drawable.img3, "Pinterest", Color.RED));
        this.introItems.add(new IntroItem(R.drawable.img4, "Facebook", Color.BLUE));
        this.viewPager.setAdapter(new OnboardingAdapter(this.introItems));
        // One dot is made per item, so the dot count matches the page count. Each dot is 20 by 20
        // pixels with 7-pixel side margins.
        for (int i = 0; i < this.introItems.size(); i++) {
            View view = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.setMargins(7, 0, 7, 0);
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(R.drawable.ic_indicator_inactive);
            this.dotIndicator.addView(view);
        }
        // Makes the first dot active before any page change callback fires.
        updateIndicator(0);
        // From here on, page changes go to IntroPageChangeListener, which holds this activity.
        this.viewPager.registerOnPageChangeCallback(new IntroPageChangeListener(this));
        this.nextButton.setOnClickListener(new ScreenClickListener(this, 4));
    }
}
