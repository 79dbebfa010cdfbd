/*
 * One click listener class handles six kinds of clicks, chosen by the action code given at
 * construction. The target and extra fields hold the objects each branch casts them to. The
 * branches cover a snackbar action, the submit button of a rating dialog, opening a category's
 * subcategory list, sharing or copying a hashtag item, and opening a subcategory's hashtags. The
 * two database branches read hashtag.db read-only and build an Intent. They then route it through
 * whichever ad flow MyApps.adType names, handing the Intent to a callback object built with a mode
 * number for that path.
 */
package hashtag;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.HashTagShowActivity;
import com.drasavik.socialvideodownload.videodownloader.HashtagSubCategory;
import com.drasavik.socialvideodownload.videodownloader.MainActivity;
import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.R;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;
import app.lang.ui.SubCategoryIntentLauncher;
import app.lang.ui.HashtagAdapter;
import app.lang.ui.HashtagItemAdapter;
import app.lang.ui.HashtagIntentCallback;
import app.lang.ui.HashtagItemViewHolder;
import app.lang.ui.SubCategoryAdapter;
import app.model.HashtagItem;
import app.storage.StorageHelper;

import java.util.ArrayList;

public final class HashtagClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 is the snackbar action, 1 the rating submit, 2 a category, 3 share and 4
     * copy; every other value falls to the subcategory branch.
     */
    public final int action;
    /**
     * Both target and extra are cast per branch, so they must match the action. For example,
     * action 2 needs a HashtagAdapter and a String category name, or onClick throws
     * ClassCastException.
     */
    public final Object target;
    public final Object extra;

    public HashtagClickListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AccessibleSnackbar accessibleSnackbar = (AccessibleSnackbar) this.target;
                View.OnClickListener listener = (View.OnClickListener) this.extra;
                // The caller's listener runs first, while the snackbar is still shown, then the
                // snackbar is dismissed.
                listener.onClick(view);
                accessibleSnackbar.dismiss();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                AlertDialog dialog = (AlertDialog) this.extra;
                // A rating of 0 means no star was chosen, so the toast shows and the dialog stays
                // open for another try.
                if (mainActivity.rating == 0) {
                    Toast.makeText(mainActivity, "Please select at least one star to rate.", Toast.LENGTH_SHORT).show();
                } else {
                    // A rating of 4 or higher opens the store page for this package, while 1 to 3
                    // only shows a toast; in both cases the dialog is then dismissed.
                    if (mainActivity.rating >= 4) {
                        String pkg = mainActivity.getPackageName();
                        try {
                            // The market: scheme needs an app that handles it. If none does,
                            // startActivity throws ActivityNotFoundException and the https page
                            // for the same package id opens instead.
                            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                        } catch (ActivityNotFoundException e) {
                            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                        }
                    } else {
                        Toast.makeText(mainActivity, "We Are Working Hard For Better User Experience", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
                return;
            case 2:
                HashtagAdapter hashtagAdapter = (HashtagAdapter) this.target;
                String categoryName = (String) this.extra;
                // The path is plain string concatenation, so databaseDir must already end with a
                // separator.
                SQLiteDatabase db = SQLiteDatabase.openDatabase(hashtagAdapter.databaseHelper.databaseDir + "hashtag.db", null, SQLiteDatabase.OPEN_READONLY);
                ArrayList<String> mainTextList = new ArrayList<>();
                // DISTINCT collapses repeated mainText values into one subcategory each, so rows
                // Beach, Beach, Mountains under one category give a two-entry list. There is no
                // ORDER BY, so the list order is whatever SQLite returns.
                Cursor cursor = db.rawQuery("SELECT DISTINCT mainText FROM hashtag WHERE category = ?", new String[]{categoryName});
                if (cursor.moveToFirst()) {
                    do {
                        mainTextList.add(cursor.getString(cursor.getColumnIndex("mainText")));
                    } while (cursor.moveToNext());
                }
                // The cursor and database are closed before the Intent is built; only the
                // collected strings travel in the extras.
                cursor.close();
                db.close();
                Intent intent = new Intent(hashtagAdapter.activity, HashtagSubCategory.class);
                intent.putExtra("SubCategoryData", mainTextList);
                intent.putExtra("CategoryName", categoryName);
                // The first two ad-type values skip this block and reach AdsManager.showAd below
                // with mode 0. Each other value uses its own helper and mode number and returns
                // before that call.
                if (!MyApps.adType.equals("admob") && !MyApps.adType.equals("adx")) {
                    if (MyApps.adType.equals("cust")) {
                        PromoAds.showProgressThenCallback(hashtagAdapter.activity, new HashtagIntentCallback(hashtagAdapter, intent, 1));
                        return;
                    } else if (MyApps.adType.equals("fb")) {
                        AdManager.showInterstitial(hashtagAdapter.activity, new HashtagIntentCallback(hashtagAdapter, intent, 2));
                        return;
                    } else if (MyApps.adType.equals("cLink")) {
                        // If either noValue or tstProAds is yes, the progress flow runs with mode
                        // 3. Otherwise the subcategory screen starts at once and custAdUrl is
                        // passed to openCustomTab right after it.
                        if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                            PromoAds.showProgressThenCallback(hashtagAdapter.activity, new HashtagIntentCallback(hashtagAdapter, intent, 3));
                            return;
                        } else {
                            hashtagAdapter.activity.startActivity(intent);
                            PromoAds.openCustomTab(hashtagAdapter.activity, MyApps.custAdUrl);
                            return;
                        }
                    } else {
                        return;
                    }
                }
                AdsManager.showAd(hashtagAdapter.activity, new HashtagIntentCallback(hashtagAdapter, intent, 0));
                return;
            case 3:
                HashtagItemAdapter shareAdapter = (HashtagItemAdapter) this.target;
                HashtagItem item = (HashtagItem) this.extra;

                // Sends the item's tags as plain text through a system chooser with an empty
                // title.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, item.tags);

                Intent chooser = Intent.createChooser(shareIntent, "");
                shareAdapter.activity.startActivity(chooser);
                return;
            case 4:
                HashtagItemAdapter copyAdapter = (HashtagItemAdapter) this.target;
                RecyclerView.ViewHolder viewHolder = (HashtagItemViewHolder) this.extra;

                // The position is read at click time rather than bind time, so the copied tags
                // come from the row as it currently sits in the adapter's items list.
                int position = viewHolder.getAdapterPosition();

                String hashtag = copyAdapter.items.get(position).tags;

                Context context = copyAdapter.activity;

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", hashtag);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, context.getString(R.string.copy), Toast.LENGTH_SHORT).show();
                return;
            default:
                SubCategoryAdapter subCategoryAdapter = (SubCategoryAdapter) this.target;
                String subcategory = (String) this.extra;
                // A new StorageHelper replaces the adapter's helper on every click, and
                // prepareDatabase runs on it before hashtag.db is opened from its databaseDir.
                subCategoryAdapter.storageHelper = new StorageHelper(subCategoryAdapter.activity);

                subCategoryAdapter.storageHelper.prepareDatabase();

                // The parent category comes from the adapter and the subcategory from the clicked
                // row; a row is returned only if it matches both.
                String parentCategory = subCategoryAdapter.categoryName; // Get category name from adapter
                Log.d("HashtagData", "categoryName: " + parentCategory);
                Log.d("HashtagData", "subcategory: " + subcategory);

                SQLiteDatabase tagsDb = SQLiteDatabase.openDatabase(subCategoryAdapter.storageHelper.databaseDir + "hashtag.db", null, SQLiteDatabase.OPEN_READONLY);
                ArrayList<HashtagItem> hashtags = new ArrayList<>();
                Cursor tagsCursor = tagsDb.rawQuery("SELECT * FROM hashtag WHERE category = ? AND mainText = ?", new String[]{parentCategory, subcategory});

                if (tagsCursor.moveToFirst()) {
                    do {
                        int id = tagsCursor.getInt(tagsCursor.getColumnIndex("id"));
                        String tags = tagsCursor.getString(tagsCursor.getColumnIndex("tags"));
                        // Each row becomes a HashtagItem holding its id and tags plus the two
                        // filter values, for example category Travel with subcategory Beach.
                        hashtags.add(new HashtagItem(id, parentCategory, subcategory, tags));
                        Log.d("HashtagData", "tags: " + tags);
                    } while (tagsCursor.moveToNext());
                }
                tagsCursor.close();
                tagsDb.close();

                // If no rows match, a toast names the subcategory and no screen is opened.
                if (hashtags.isEmpty()) {
                    Toast.makeText(subCategoryAdapter.activity, "No hashtags found for " + subcategory, Toast.LENGTH_SHORT).show();
                } else {
                    Intent showIntent = new Intent(subCategoryAdapter.activity, HashTagShowActivity.class);
                    // The list is sent as a parcelable list extra, which
                    // putParcelableArrayListExtra requires HashtagItem to support.
                    showIntent.putParcelableArrayListExtra("Hashtags", hashtags);
                    showIntent.putExtra("SubCategoryName", subcategory);

                    // The ad routing matches the category branch, but here the first two ad-type
                    // values are checked first. The cLink path has no early return of its own and
                    // ends at the final return.
                    if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
                        AdsManager.showAd(subCategoryAdapter.activity, new SubCategoryIntentLauncher(subCategoryAdapter, showIntent, 0));
                        return;
                    } else if (MyApps.adType.equals("cust")) {
                        PromoAds.showProgressThenCallback(subCategoryAdapter.activity, new SubCategoryIntentLauncher(subCategoryAdapter, showIntent, 1));
                        return;
                    } else if (MyApps.adType.equals("fb")) {
                        AdManager.showInterstitial(subCategoryAdapter.activity, new SubCategoryIntentLauncher(subCategoryAdapter, showIntent, 2));
                        return;
                    } else if (MyApps.adType.equals("cLink")) {
                        if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                            PromoAds.showProgressThenCallback(subCategoryAdapter.activity, new SubCategoryIntentLauncher(subCategoryAdapter, showIntent, 3));
                        } else {
                            subCategoryAdapter.activity.startActivity(showIntent);
                            PromoAds.openCustomTab(subCategoryAdapter.activity, MyApps.custAdUrl);
                        }
                    }
                }
                return;
        }
    }
}
