/*
 * Shows a swipeable preview of the media items passed in the launch intent, with back, save, share
 * and delete actions. onCreate reads the item list, the start position and a status string from
 * the intent. It builds a PreviewPagerAdapter over that list with mode argument 1 and gives each
 * action view a PreviewClickListener with its own index. deleteCurrentItem works on the same
 * mediaItems list and viewPager that onCreate sets up, and rebuilds the pager after each removal.
 * An ad is loaded into the bottom container only when a network is active.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;

import app.ads.actions.PreviewClickListener;
import app.ads.actions.EmptyPageChangeListener;

import app.lang.ui.PreviewPagerAdapter;

import java.io.File;
import java.util.ArrayList;

import app.ads.AdsManager;
import app.ads.AdManager;
import app.ads.PromoAds;

public class PreviewActivity extends BaseActivity {
    public ViewPager viewPager;
    /**
     * Filled from the "images" parcelable list extra. The pager adapter is rebuilt from this same
     * list after every deletion, so list order decides page positions.
     */
    public ArrayList mediaItems;
    /**
     * Copied from the "statusdownload" extra. onCreate calls equals on it, so launching intents
     * are expected to supply this extra.
     */
    public String downloadStatus;
    public LinearLayout saveLayout;
    /**
     * onDestroy dismisses this dialog when it is non-null and still showing, so a dialog kept here
     * does not stay attached to a destroyed window.
     */
    public Dialog dialog;
    public LinearLayout deleteLayout;
    public LinearLayout shareLayout;
    /**
     * The page opened first, from the "position" extra, defaulting to DEFAULT_POSITION (0).
     */
    public int startPosition;

    public static final int DEFAULT_POSITION = 0;

    /**
     * Chooses the ad call from MyApps.adType. "admob" or "adx" go to AdsManager, "fb" to
     * AdManager, and "cust" or "cLink" to PromoAds. Every branch targets the LinearLayout
     * container, and any other adType shows nothing.
     */
    public void loadNativeAd() {
        LinearLayout nativeAdContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_ad_container);
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadBannerWithLog(this, nativeAdContainer);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.showBannerAd(this, nativeAdContainer);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeBannerAd(nativeAdContainer, this);
        }
    }

    /**
     * Removes the visible page and keeps the same index, so the next item slides into its place.
     * Example: with 3 items on page 1, item 1 is removed, the new adapter holds 2 items, and page
     * 1 now shows what was item 2. When the list becomes empty, the activity finishes instead.
     */
    public void deleteCurrentItem() {
        int currentItem = 0;
        if (mediaItems.size() > 0 && viewPager.getCurrentItem() < mediaItems.size()) {
            currentItem = viewPager.getCurrentItem();
        }
        mediaItems.remove(viewPager.getCurrentItem());
        // Setting a fresh adapter resets the pager to page 0, which is why the saved index is set
        // again below.
        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(this, mediaItems, 1);
        viewPager.setAdapter(previewPagerAdapter);
        // Result code 10 is set before any finish, so it is what the caller receives once an item
        // has been deleted.
        setResult(10, new Intent());
        if (mediaItems.size() > 0) {
            viewPager.setCurrentItem(currentItem);
        } else {
            finish();
        }
    }


    public Uri findMediaUri(String filePath) {
        ContentResolver contentResolver = getContentResolver();
        Uri queryUri;

        // Determine URI based on file type
        if (filePath.endsWith(".mp4") || filePath.endsWith(".mkv") || filePath.endsWith(".avi")) {
            queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        // The path is made absolute first, so a relative path can still match the absolute value
        // stored in DATA.
        Cursor cursor = contentResolver.query(queryUri, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{new File(filePath).getAbsolutePath()}, null);

        if (cursor != null && cursor.moveToFirst()) {
            // The lint check is suppressed because _ID is in the projection, so getColumnIndex
            // finds it.
            @SuppressLint("Range") int mediaId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(queryUri, String.valueOf(mediaId));
        } else {
            if (cursor != null) {
                cursor.close();
            }
            File mediaFile = new File(filePath);
            if (mediaFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, mediaFile.getAbsolutePath());
                // ContentResolver.insert can itself return null, and that null is passed straight
                // back to the caller.
                return contentResolver.insert(queryUri, values);
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        try {
            // With no active network, getActiveNetworkInfo returns null and the next line throws.
            // The empty catch then leaves isConnected false, so no ad is requested.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
        }
        if (isConnected) {
            try {
                // Ad failures are only logged, so they never stop the preview from being built.
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewPager = findViewById(R.id.viewPager);
        saveLayout = findViewById(R.id.ll_save);
        shareLayout = findViewById(R.id.ll_share);
        deleteLayout = findViewById(R.id.ll_delete);

        mediaItems = getIntent().getParcelableArrayListExtra("images");
        startPosition = getIntent().getIntExtra("position", DEFAULT_POSITION);
        downloadStatus = getIntent().getStringExtra("statusdownload");
        getIntent().getStringExtra("folderpath");
        findViewById(R.id.ivBack).setOnClickListener(new PreviewClickListener(this, 0));

        // Items opened with status "download" hide the save button; any other status shows it.
        if (downloadStatus.equals("download")) {
            saveLayout.setVisibility(View.GONE);
        } else {
            saveLayout.setVisibility(View.VISIBLE);
        }

        // Mode argument 1 here differs from the 0 that VideoPreviewStatusActivity passes to the
        // same adapter.
        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(this, mediaItems, 1);
        viewPager.setAdapter(previewPagerAdapter);
        // ViewPager clamps the position into the adapter's range, so an index past the end opens
        // the last page.
        viewPager.setCurrentItem(startPosition);
        viewPager.addOnPageChangeListener(new EmptyPageChangeListener());

        saveLayout.setOnClickListener(new PreviewClickListener(this, 1));
        shareLayout.setOnClickListener(new PreviewClickListener(this, 2));
        deleteLayout.setOnClickListener(new PreviewClickListener(this, 3));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
