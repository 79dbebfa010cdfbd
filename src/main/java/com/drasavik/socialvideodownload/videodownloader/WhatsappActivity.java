/*
 * Shows files from a user-granted document folder in a three-column grid, with ads placed around
 * it. The folder's tree URI is saved under "wa_tree_uri". When that URI is present, onCreate and
 * refreshFiles start a LoadFilesTask to scan it. onActivityResult either stores a newly picked URI
 * and scans, or rebuilds the list directly from getWhatsAppFiles. The adapter reports selection
 * changes through onResult, which keeps selectedItems, the select-all box and the option bar in
 * step. Click, refresh and scroll listeners are separate classes built with this activity and a
 * mode number, and every ad call branches on MyApps.adType.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ads.actions.WhatsappClickListener;
import app.ads.actions.FabScrollListener;
import app.ads.actions.IntentLaunchListener;
import app.ads.actions.LoadFilesTask;

import app.lang.ui.ImagePagerListAdapter;
import app.lang.ui.ListResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.ads.AdsManager;
import app.ads.AdManager;
import app.ads.PromoAds;

import callbacks.RefreshListener;

import app.model.FileEntry;

import storage.PrefsHelper;

import listeners.CheckedChangeListener;

public class WhatsappActivity extends BaseActivity
        implements ListResultCallback {
    /**
     * Request code for the folder picker; onActivityResult matches it together with RESULT_OK to
     * store the chosen tree URI.
     */
    public final int pickRequestCode = 101;
    public RelativeLayout loaderLayout, emptyLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public FloatingActionButton refreshButton;
    public LinearLayout permissionLayout, optionLayout, downloadLayout;
    public Button allowButton;
    public CheckBox selectAllCheckBox;
    public ImageView downloadImageView, whatsAppImageView;
    public LoadFilesTask scanTask;
    public PrefsHelper prefs;
    public ImagePagerListAdapter adapter;
    /**
     * Every entry shown in the grid; onActivityResult replaces it with a new list when it rebuilds
     * from the folder.
     */
    public ArrayList<FileEntry> items = new ArrayList<>();
    /**
     * Entries whose selected flag is set; final, so onResult refills it in place and refreshFiles
     * empties it.
     */
    public final ArrayList<FileEntry> selectedItems = new ArrayList<>();
    public static final int DEFAULT_MODE = 0;

    public WhatsappActivity() {
    }

    /**
     * Fills the linearAdsNative container with a banner from the network named by MyApps.adType;
     * any other value leaves the container empty.
     */
    public final void loadNativeAd() {
        LinearLayout linearLayout = findViewById(R.id.linearAdsNative);
        NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_ad_container);

        if(MyApps.adType.equals("admob") || MyApps.adType.equals("adx")){
            AdsManager.loadBannerWithLog(WhatsappActivity.this, linearLayout);
        }
        else if(MyApps.adType.equals("fb")){
            AdManager.showBannerAd(this, linearLayout);
        }
        else if(MyApps.adType.equals("cust") || MyApps.adType.equals("cLink")){
            PromoAds.showNativeBannerAd(linearLayout, WhatsappActivity.this);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels a scan that is still running, requesting interruption, so it does not keep
        // working for a destroyed activity.
        if (scanTask != null)
            scanTask.cancel(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wahts_app);
        boolean isNetAvailable = false;

        // With no active network, getActiveNetworkInfo returns null; the resulting exception is
        // swallowed, isNetAvailable stays false and no ad is requested.
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            isNetAvailable = activeNetwork.isConnectedOrConnecting();
        } catch (Exception ignored) {
        }

        if (isNetAvailable) {
            try {
                // Ad failures are only logged and never stop the screen from setting up.
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        loaderLayout = findViewById(R.id.loaderLay);
        refreshButton = findViewById(R.id.btn_refresh);
        emptyLayout = findViewById(R.id.emptyLay);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        optionLayout = findViewById(R.id.ll_option);
        LinearLayout deleteLayout = findViewById(R.id.iv_delete);
        downloadLayout = findViewById(R.id.iv_download);
        permissionLayout = findViewById(R.id.ll_permission);
        downloadImageView = findViewById(R.id.iv_down);
        whatsAppImageView = findViewById(R.id.iv_wh);
        selectAllCheckBox = findViewById(R.id.selectAll);
        allowButton = findViewById(R.id.btn_allow);
        prefs = new PrefsHelper(this);

        // Each WhatsappClickListener gets this activity and a distinct number, and that number
        // selects its action inside that class.
        findViewById(R.id.ivBack).setOnClickListener(new WhatsappClickListener(this, 0));

        findViewById(R.id.ll_help).setOnClickListener(new WhatsappClickListener(this, 1));

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, 25));

        downloadLayout.setOnClickListener(new WhatsappClickListener(this, 2));

        downloadImageView.setOnClickListener(new WhatsappClickListener(this, 3));

        selectAllCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));

        whatsAppImageView.setOnClickListener(new WhatsappClickListener(this, 4));

        allowButton.setOnClickListener(new WhatsappClickListener(this, 5));

        refreshButton.setOnClickListener(new WhatsappClickListener(this, 6));

        recyclerView.addOnScrollListener(new FabScrollListener(this));

        // An empty saved URI means no folder has been granted yet, so nothing is scanned until the
        // user picks one.
        if (!PrefsHelper.sharedPreferences.getString("wa_tree_uri", "").equals("")) {
            scanTask = new LoadFilesTask(this);
            scanTask.execute();
        }
    }

    /**
     * Lists the saved tree's direct children. Returns null when no document is found, or when it
     * is missing, is not a directory, or lacks read or write access, so callers must handle null.
     */
    public final DocumentFile[] getWhatsAppFiles() {

        DocumentFile treeFile = DocumentFile.fromTreeUri(this.getApplicationContext(), Uri.parse(PrefsHelper.sharedPreferences.getString("wa_tree_uri", "")));

        DocumentFile[] files;

        if (treeFile != null && treeFile.exists() && treeFile.isDirectory() && treeFile.canRead() && treeFile.canWrite()) {
            files = treeFile.listFiles();
        } else {
            files = null;
        }
        return files;
    }

    // Shows an interstitial of the configured network, then starts the given intent
    public final void showAdAndStart(Intent intent) {
        // Each network gets its own IntentLaunchListener mode from 0 to 3, built with the intent;
        // if adType matches none of these branches, the intent is not started.
        if(MyApps.adType.equals("admob") || MyApps.adType.equals("adx")){
            AdsManager.showAd(this, new IntentLaunchListener(this, intent, 0));
        }
        else if(MyApps.adType.equals("cust")){
            PromoAds.showProgressThenCallback(this, new IntentLaunchListener(this, intent, 1));
        }
        else if(MyApps.adType.equals("fb")){
            AdManager.showInterstitial(this, new IntentLaunchListener(this, intent, 2));
        }
        else if(MyApps.adType.equals("cLink")){
            // When either flag is "yes", the intent is handed to the progress callback; otherwise
            // it starts at once, and the custom tab for custAdUrl opens after it.
            if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                PromoAds.showProgressThenCallback(this, new IntentLaunchListener(this, intent, 3));
                return;
            }
            startActivity(intent);
            PromoAds.openCustomTab(this, MyApps.custAdUrl);
        }
    }

    /**
     * Clears every current selection, then rescans. The swipe spinner is stopped even when no
     * folder is saved and no scan runs.
     */
    public final void refreshFiles() {

        if (!PrefsHelper.sharedPreferences.getString("wa_tree_uri", "").equals("")) {
            Iterator iterator = this.selectedItems.iterator();

            while (iterator.hasNext()) {
                FileEntry entry = (FileEntry) iterator.next();
                entry.selected = false;
                this.items.contains(false);
            }

            // Redraws the grid so the cleared flags show before the selection list is emptied.
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

            this.selectedItems.clear();
            this.selectAllCheckBox.setChecked(false);
            this.optionLayout.setVisibility(View.GONE);
            // Replacing the reference means onDestroy cancels only this latest scan.
            this.scanTask = new LoadFilesTask(this);
            this.scanTask.execute();
        }

        this.swipeRefreshLayout.setRefreshing(false);
    }

    public void openWhatsApp(View view) {
        // Returns null when the WhatsApp package is not installed or has no launcher activity,
        // which leads to the toast.
        Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage("com.whatsapp");

        if (launchIntent != null) {
            this.startActivity(launchIntent);
        } else {
            Toast.makeText(this, "Please install WhatsApp App", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onResult(List list) {
        this.selectedItems.clear();
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            FileEntry entry = (FileEntry) iterator.next();

            if (entry.selected) {
                this.selectedItems.add(entry);
            }
        }

        // Example: with 12 items all selected, the box is checked and the bar is shown. With 0
        // items and none selected, 0 == 0 checks the box, but the empty branch below unchecks it
        // and hides the bar.
        if (this.selectedItems.size() == this.items.size()) {
            this.selectAllCheckBox.setChecked(true);
        }

        if (!this.selectedItems.isEmpty()) {
            this.optionLayout.setVisibility(View.VISIBLE);
        } else {
            this.selectAllCheckBox.setChecked(false);
            this.optionLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the grid straight from the folder instead of through the scan task, with a new
        // adapter and a cleared selection state.
        if (requestCode == 10 && resultCode == 10) {
            this.items = new ArrayList<>();
            DocumentFile[] files = this.getWhatsAppFiles();

            for (int i = 0; files != null && i < files.length; ++i) {
                String fileName = files[i].getUri().toString();
                // Entries whose URI contains ".nomedia" are left out of the grid.
                if (!fileName.contains(".nomedia")) {
                    FileEntry entry = new FileEntry(files[i].getUri().toString());
                    this.items.add(entry);
                }
            }

            this.adapter = new ImagePagerListAdapter(WhatsappActivity.this, this.items, this);
            this.recyclerView.setAdapter(this.adapter);
            this.optionLayout.setVisibility(View.GONE);
            this.selectAllCheckBox.setChecked(false);
        }

        if (requestCode == this.pickRequestCode && resultCode == Activity.RESULT_OK) {

            Uri treeUri = data.getData();
            Objects.toString(data.getData());

            try {
                // Flag 3 combines the read (1) and write (2) grants, keeping access to the tree
                // after restarts. A failure here is only logged, and the URI is still saved.
                this.getContentResolver().takePersistableUriPermission(treeUri, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Saving the URI makes later onCreate and refreshFiles calls scan this folder.
            this.prefs.editor.putString("wa_tree_uri", treeUri.toString()).apply();
            this.scanTask = new LoadFilesTask(this);
            this.scanTask.execute();
        }

    }

}
