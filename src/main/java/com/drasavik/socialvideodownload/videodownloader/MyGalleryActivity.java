/*
 * Shows a four-page tabbed pager of fragments, with an optional ad loaded above it when a network
 * is active. onCreate sets the layout and tries the ad first. It then fills a TabPagerAdapter,
 * links the pager to the TabLayout, and picks a start page from the "selectedTab" intent extra.
 * The ad path is chosen by the global MyApps.adType string, which the other screens also read.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.tabs.TabLayout;

import app.ads.actions.NoopPageListener;
import app.ads.actions.TabPagerAdapter;
import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;
import app.fragments.FacebookFragment;
import app.fragments.InstaTabsFragment;
import app.fragments.PinterestTabsFragment;
import app.fragments.StatusTabsFragment;
import app.ui.listeners.ScreenClickListener;
import tabs.TabLayoutListener;

public class MyGalleryActivity extends BaseActivity {

    public static final int defaultTab = 0;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Picks one ad loader by MyApps.adType. Any value other than the five strings checked here
     * loads nothing. A null adType throws at the first equals, and the try block in onCreate
     * catches that.
     */
    public final void loadNativeAd() {
        LinearLayout adContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout fbContainer = findViewById(R.id.fb_native_ad_container);

        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadBannerWithLog(this,adContainer);

        } else if (MyApps.adType.equals("fb")) {
            AdManager.showBannerAd(this, adContainer);


        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeBannerAd(adContainer, this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gallery);
        // This is null when the screen is started without the extra; the null check before the
        // switch handles that case.
        String selectedTab = getIntent().getStringExtra("selectedTab");


        boolean isNetAva = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, so this line
            // throws. The empty catch leaves isNetAva false and no ad is requested.
            isNetAva = conMgr.getActiveNetworkInfo().isConnectedOrConnecting();

        } catch (Exception e) {
        }
        if (isNetAva) {
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        findViewById(R.id.ivBack).setOnClickListener(new ScreenClickListener(this, 10));


        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tabLayout);

        TextView tvTitle = findViewById(R.id.tv_title);

        // The order of the addFragment calls fixes the page indexes used by the switch below:
        // StatusTabsFragment is 0, InstaTabsFragment 1, FacebookFragment 2 and
        // PinterestTabsFragment 3.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new StatusTabsFragment(), "WhatsApp");
        adapter.addFragment(new InstaTabsFragment(), "Instagram");
        adapter.addFragment(new FacebookFragment(), "Facebook");
        adapter.addFragment(new PinterestTabsFragment(), "Pinterest");

        viewPager.setAdapter(adapter);
        // This runs after setAdapter so the tabs are built from the titles the adapter was given.
        tabLayout.setupWithViewPager(viewPager);

        // Keeps up to two pages on each side of the current one. For example, on page 0, pages 1
        // and 2 stay alive and page 3 is created only once page 1 or later is shown.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.addOnTabSelectedListener(new TabLayoutListener(this, 1));
        viewPager.addOnPageChangeListener(new NoopPageListener());

        // "insta", "fb", "pin" and "wh" map to pages 1, 2, 3 and 0. A null or unknown value leaves
        // the pager on page 0, its first page.
        if (selectedTab != null) {
            switch (selectedTab) {
                case "insta":
                    viewPager.setCurrentItem(1);
                    break;

                case "fb":
                    viewPager.setCurrentItem(2);
                    break;

                case "pin":
                    viewPager.setCurrentItem(3);
                    break;

                case "wh":
                    viewPager.setCurrentItem(0);
                    break;
            }
        }

    }

}
