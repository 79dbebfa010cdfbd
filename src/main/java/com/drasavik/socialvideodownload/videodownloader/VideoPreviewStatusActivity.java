/*
 * Previews a list of status media items in a swipeable pager, with back, delete, share and repost
 * actions. onCreate reads the items, start position and a status string from the intent, and loads
 * an ad only when a network is active. It then builds a PreviewPagerAdapter with mode argument 0.
 * Each action view gets a VideoPreviewClickListener whose index, 0 to 3, tells them apart.
 * deleteCurrentItem removes the visible item from the shared mediaItems list and rebuilds the
 * pager the same way.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;

import app.ads.actions.VideoPreviewClickListener;
import app.ads.actions.BlankPageListener;

import app.lang.ui.PreviewPagerAdapter;

import java.util.ArrayList;

import app.ads.AdsManager;
import app.ads.AdManager;
import app.ads.PromoAds;

public class VideoPreviewStatusActivity extends BaseActivity {
    public ViewPager viewPager;
    public ArrayList mediaItems;
    public ImageView shareView;
    public LinearLayout  deleteLayout;
    public LinearLayout   repostLayout;
    public int startPosition;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Taken from the "file_download" extra, whereas PreviewActivity reads "statusdownload".
     */
    public String downloadStatus;



    /**
     * "admob" or "adx" get a collapsible banner through AdsManager, "fb" a banner through
     * AdManager, and "cust" or "cLink" a PromoAds banner. All of them go into the LinearLayout
     * container; any other type shows nothing.
     */
    public void loadNativeAd() {
        LinearLayout nativeAdContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_ad_container);
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
                AdsManager.loadCollapsibleBanner(this, nativeAdContainer);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.showBannerAd(this, nativeAdContainer);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showBannerAd(nativeAdContainer, this);
        }
    }

    /**
     * Keeps the current index after the removal, so the following item takes its place. Example:
     * deleting the only item leaves an empty list, so the pager gets an empty adapter and the
     * activity finishes with result code 10.
     */
    public void deleteCurrentItem() {
        int currentItem = 0;

        if (mediaItems.size() > 0 && viewPager.getCurrentItem() < mediaItems.size()) {
            currentItem = viewPager.getCurrentItem();
        }
        mediaItems.remove(viewPager.getCurrentItem());

        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(this, mediaItems, 0);
        // Setting a new adapter resets the pager to page 0, so the saved index is applied again
        // below.
        viewPager.setAdapter(previewPagerAdapter);
        setResult(10, new Intent());
        if (mediaItems.size() > 0) {
            viewPager.setCurrentItem(currentItem);
        } else {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview_status);

        mediaItems = getIntent().getParcelableArrayListExtra("images");
        startPosition = getIntent().getIntExtra("position", DEFAULT_POSITION);
        downloadStatus = getIntent().getStringExtra("file_download");
        viewPager = findViewById(R.id.viewPager);
        shareView = findViewById(R.id.iv_Share);
       LinearLayout downloadLayout = findViewById(R.id.ll_downlload);
        deleteLayout = findViewById(R.id.ll_delete);
        repostLayout = findViewById(R.id.ll_repost);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo, when no network is active, throws here and leaves isConnected
            // false, so no ad is requested.
            isConnected = networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
        }
        if (isConnected) {
            try {
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(this, mediaItems, 0);
        viewPager.setAdapter(previewPagerAdapter);
        // ViewPager clamps startPosition into the list's range, so a value past the end opens the
        // last page.
        viewPager.setCurrentItem(startPosition);
        viewPager.addOnPageChangeListener(new BlankPageListener());

        findViewById(R.id.ivBack).setOnClickListener(new VideoPreviewClickListener(this, 0));
        deleteLayout.setOnClickListener(new VideoPreviewClickListener(this, 1));
        shareView.setOnClickListener(new VideoPreviewClickListener(this, 2));
        repostLayout.setOnClickListener(new VideoPreviewClickListener(this, 3));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
