/*
 * Filters a hashtag list as the user types into a search field, for one of two screens chosen by
 * the mode. On each text change the typed text is lowercased and trimmed, then stored as the
 * adapter's query. Each lowercased item that contains the query as a substring goes into the
 * adapter's displayed list, the adapter is refreshed, and an empty-state image shows only when
 * nothing matches. Mode 0 works on a HashTagCategoryActivity's tags and any other mode on a
 * HashtagSubCategory's items, so the activity passed in must be of the matching type or the cast
 * fails.
 */
package app.ads.actions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.drasavik.socialvideodownload.videodownloader.BaseActivity;
import com.drasavik.socialvideodownload.videodownloader.HashTagCategoryActivity;
import com.drasavik.socialvideodownload.videodownloader.HashtagSubCategory;
import com.drasavik.socialvideodownload.videodownloader.R;

import java.util.ArrayList;
import java.util.List;

import app.lang.ui.SubCategoryAdapter;

public final class HashtagSearchWatcher implements TextWatcher {
    public final BaseActivity activity;
    /**
     * 0 selects the category screen; every other value, negatives included, falls to the
     * sub-category branch.
     */
    public final int mode;

    public HashtagSearchWatcher(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ImageView imageView;
        int visibility;
        BaseActivity activity = this.activity;

        // The default branch is listed first but runs only for modes other than 0.
        switch (this.mode) {
            default:
                SubCategoryAdapter subCategoryAdapter = ((HashtagSubCategory) activity).adapter;
                subCategoryAdapter.query = s.toString().toLowerCase().trim();
                List<String> items = subCategoryAdapter.items;

                // The sub-category list is cleared and refilled in place, so the same list object
                // stays attached to the adapter, and an empty query copies every item back.
                // Example: the query "fun" keeps "Funny" and "funday" but drops "Food".
                subCategoryAdapter.displayedItems.clear();
                if (subCategoryAdapter.query.isEmpty()) {
                    subCategoryAdapter.displayedItems.addAll(items);
                } else {
                    for (String item : items) {
                        if (item.toLowerCase().contains(subCategoryAdapter.query)) {
                            subCategoryAdapter.displayedItems.add(item);
                        }
                    }
                }
                subCategoryAdapter.notifyDataSetChanged();

                imageView = activity.findViewById(R.id.iv_empty);

                // Here the empty-state image is updated after the adapter refresh; the mode 0
                // branch does it before the refresh.
                if (((HashtagSubCategory) activity).adapter.displayedItems.isEmpty()) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

                imageView.setVisibility(visibility);
                return;
            case 0:
                String query = s.toString().toLowerCase().trim();
                HashTagCategoryActivity hashTagCategoryActivity = (HashTagCategoryActivity) activity;
                hashTagCategoryActivity.adapter.query = query;
                if (query.isEmpty()) {
                    // Unlike the sub-category branch, the category adapter gets a new list object
                    // on every change, which is a full copy when the query is empty.
                    hashTagCategoryActivity.adapter.filteredTags = new ArrayList<>(hashTagCategoryActivity.adapter.tags);
                } else {
                    ArrayList<String> filteredItems = new ArrayList<>();
                    for (String item : (ArrayList<String>) hashTagCategoryActivity.adapter.tags) {
                        if (item.toLowerCase().contains(query)) {
                            filteredItems.add(item);
                        }
                    }
                    hashTagCategoryActivity.adapter.filteredTags = filteredItems;
                }
                imageView = hashTagCategoryActivity.findViewById(R.id.iv_empty);
                if (hashTagCategoryActivity.adapter.filteredTags.isEmpty()) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                imageView.setVisibility(visibility);
                hashTagCategoryActivity.adapter.notifyDataSetChanged();
        }
    }
}
