/*
 * Shows the distinct hashtag categories from a read-only SQLite file in a three-column grid.
 * onCreate loads a banner when online and has StorageHelper prepare the database. It then reads
 * each distinct category, closes the cursor and the database, and hands the helper, the list and
 * this activity to HashtagAdapter. Text typed into the search box goes to a HashtagSearchWatcher
 * with index 0.
 */
package com.drasavik.socialvideodownload.videodownloader;

import app.ads.actions.HashtagSearchWatcher;

import app.lang.ui.HashtagAdapter;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;

import app.storage.StorageHelper;

import app.ui.listeners.ScreenClickListener;

import app.download.SpacingItemDecoration;

import java.util.ArrayList;

public class HashTagCategoryActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public HashtagAdapter adapter;
    /**
     * Shared with the adapter. Its databaseDir is the folder that holds hashtag.db.
     */
    public StorageHelper databaseHelper;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public EditText searchView;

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
        setContentView(R.layout.activity_hash_tag_category);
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
        this.recyclerView = findViewById(R.id.recyclerView);
        this.searchView = findViewById(R.id.search_view);
        this.backButton.setOnClickListener(new ScreenClickListener(this, 5));
        StorageHelper storageHelper = new StorageHelper(this);
        this.databaseHelper = storageHelper;
        // prepareDatabase() runs before databaseDir is used to open hashtag.db. The same helper is then handed
        // to the adapter.
        storageHelper.prepareDatabase();
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addItemDecoration(new SpacingItemDecoration());
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The path is databaseDir joined directly to "hashtag.db", so databaseDir must end with a
        // separator. The file is opened read-only, so nothing is written here.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(this.databaseHelper.databaseDir + "hashtag.db", null, SQLiteDatabase.OPEN_READONLY);
        ArrayList<String> categories = new ArrayList<>();
        // DISTINCT drops repeats, so each category appears once in the grid.
        Cursor cursor = database.rawQuery("SELECT DISTINCT category FROM hashtag", null);
        // moveToFirst returns false on an empty table, which leaves the list empty and the grid
        // blank.
        if (cursor.moveToFirst()) {
            do {
                int columnIndex = cursor.getColumnIndex("category");
                // getColumnIndex gives -1 when the column is missing, and such rows add nothing.
                if (columnIndex != -1) {
                    categories.add(cursor.getString(columnIndex));
                }
            } while (cursor.moveToNext());
        }
        // Both are closed before the adapter is built. The adapter gets the helper, not this
        // connection.
        cursor.close();
        database.close();
        HashtagAdapter hashtagAdapter = new HashtagAdapter(this.databaseHelper, categories, this);
        this.adapter = hashtagAdapter;
        this.recyclerView.setAdapter(hashtagAdapter);
        // Search text changes go to HashtagSearchWatcher with index 0, which holds this activity.
        this.searchView.addTextChangedListener(new HashtagSearchWatcher(this, 0));
    }
}
