/*
 * Shows the hashtags of one subcategory chosen by the caller. The name goes to a header and the
 * list to a HashtagItemAdapter in a vertical list. A banner is loaded first when online, and the
 * back button uses ScreenClickListener index 6. Because it extends AppCompatActivity directly,
 * BaseActivity's language step does not run for this screen.
 */
package com.drasavik.socialvideodownload.videodownloader;

import app.lang.ui.HashtagItemAdapter;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import app.ui.listeners.ScreenClickListener;

import java.util.ArrayList;

public class HashTagShowActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView categoryNameView;
    public String categoryName;
    /**
     * Raw list whose element type is set by whatever the caller put in the "Hashtags" extra.
     */
    public ArrayList hashtags;

    /**
     * admob and adx load a banner through loadBannerWithLog, fb and cust or cLink load their own
     * banners, and any other value loads nothing.
     */
    public final void loadNativeAd() {
        LinearLayout mAdContainer = findViewById(R.id.linearAdsNative);
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_ad_container);
        if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
            AdsManager.loadBannerWithLog(this, mAdContainer);
        } else if (MyApps.adType.equals("fb")) {
            AdManager.showBannerAd(this, mAdContainer);
        } else if (MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")) {
            PromoAds.showBannerAd(mAdContainer, this);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hash_tag_show);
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
        // Both extras come from the caller. An absent extra reads as null and is passed on
        // unchanged, the name to setText and the list to HashtagItemAdapter.
        this.categoryName = getIntent().getStringExtra("SubCategoryName");
        this.hashtags = getIntent().getParcelableArrayListExtra("Hashtags");
        this.backButton = findViewById(R.id.ivBack);
        this.categoryNameView = findViewById(R.id.category_name);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.categoryNameView.setText(this.categoryName);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list from the extra goes to the adapter exactly as received.
        this.recyclerView.setAdapter(new HashtagItemAdapter(this.hashtags, this));
        this.backButton.setOnClickListener(new ScreenClickListener(this, 6));
    }
}
