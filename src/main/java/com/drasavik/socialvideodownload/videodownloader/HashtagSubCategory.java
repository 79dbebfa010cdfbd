/*
 * Grid of subcategories for one category. The category name and the subcategory list both arrive
 * as intent extras. onCreate loads a native ad when online, then builds a three-column grid with a
 * SubCategoryAdapter over the name, the list and this activity, and shows the name as a header. It
 * binds back to ScreenClickListener index 7 and sends search text to HashtagSearchWatcher with
 * index 1.
 */
package com.drasavik.socialvideodownload.videodownloader;

import app.ads.actions.HashtagSearchWatcher;

import app.lang.ui.SubCategoryAdapter;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import app.ui.listeners.ScreenClickListener;

import app.download.SpacingItemDecoration;

import java.util.ArrayList;

public class HashtagSubCategory extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public EditText searchView;
    public ImageView backButton;
    public TextView categoryNameView;
    public SubCategoryAdapter adapter;
    public String categoryName;

    /**
     * admob and adx fill the LinearLayout, fb fills the NativeAdLayout, and cust or cLink show a
     * promo native ad. Any other value loads nothing.
     */
    public final void loadNativeAd() {
        LinearLayout mAdContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_ad_container);
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadNativeAd(this, mAdContainer);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.loadNativeAd(nativeAdLayout, this);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showNativeAd(mAdContainer, this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hashtag_sub_category);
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
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.backButton = findViewById(R.id.ivBack);
        this.categoryNameView = findViewById(R.id.category_name);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.searchView = findViewById(R.id.search_view);
        this.categoryName = getIntent().getStringExtra("CategoryName");
        // Read as a string list. An absent extra gives null, which is passed to the adapter as is.
        ArrayList<String> subCategories = getIntent().getStringArrayListExtra("SubCategoryData");
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addItemDecoration(new SpacingItemDecoration());
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the category name along with the list, and this activity.
        SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(this.categoryName, subCategories, this);
        this.adapter = subCategoryAdapter;
        this.recyclerView.setAdapter(subCategoryAdapter);
        this.categoryNameView.setText(this.categoryName);
        this.backButton.setOnClickListener(new ScreenClickListener(this, 7));
        // Index 1 sets this watcher apart from the one the category screen registers with index 0.
        this.searchView.addTextChangedListener(new HashtagSearchWatcher(this, 1));
    }
}
