/*
 * Exercises the three hashtag screens, categories, subcategories and tag lists, which read the
 * hashtag database bundled in the app's assets. The category screen fills adapter.filteredTags.
 * Tapping a category starts HashtagSubCategory with CategoryName and SubCategoryData extras, and
 * tapping a subcategory starts HashTagShowActivity with SubCategoryName, whose rows can be copied
 * or shared. The helpers build each screen from a hand-made intent and force a RecyclerView layout
 * so that view holders exist to click and read. The expected names and tag strings are the
 * database's contents, so changing the asset means changing these tests.
 */
package com.drasavik.socialvideodownload.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.HashtagItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The hashtag screens over the bundled assets/hashtag.db. */
@RunWith(RobolectricTestRunner.class)
public class HashtagScreensTest {

    /**
     * A RecyclerView makes no view holders until it is measured and laid out. The exact 1080x1920
     * specs give it room for the rows the tests touch; without them
     * findViewHolderForAdapterPosition would return null.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static HashTagCategoryActivity categories() {
        return Robolectric.buildActivity(HashTagCategoryActivity.class).setup().get();
    }

    /**
     * Builds the subcategory screen from the same extras the category screen sends, so row
     * positions follow the order of names given here rather than database order.
     */
    private static HashtagSubCategory subCategories(String category, String... names) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("CategoryName", category)
                .putStringArrayListExtra("SubCategoryData", new ArrayList<>(Arrays.asList(names)));
        return Robolectric.buildActivity(HashtagSubCategory.class, intent).setup().get();
    }

    /**
     * Hands one HashtagItem in as a parcelable list, so this screen's tests need no database
     * lookup; its tag text "#gym #workout" is what copy and share must pass on.
     */
    private static HashTagShowActivity tagsScreen() {
        ArrayList<HashtagItem> items = new ArrayList<>();
        items.add(new HashtagItem(8, "Fitness", "Gym", "#gym #workout"));
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("SubCategoryName", "Gym")
                .putParcelableArrayListExtra("Hashtags", items);
        return Robolectric.buildActivity(HashTagShowActivity.class, intent).setup().get();
    }

    @Test
    public void categoriesOfTheDatabaseAreListed() {
        HashTagCategoryActivity activity = categories();

        // Compared as sets because the order of rows from the database is not pinned; the first
        // row is then checked against whatever filteredTags holds first.
        assertEquals(new HashSet<>(Arrays.asList("Travel", "Food", "Fitness", "Music")),
                new HashSet<>(activity.adapter.filteredTags));
        String first = (String) activity.adapter.filteredTags.get(0);
        assertEquals(first, ((TextView) row(activity, 0).findViewById(R.id.tvHashtag)).getText().toString());
    }

    @Test
    public void searchKeepsMatchingCategories() {
        HashTagCategoryActivity activity = categories();

        // " FI " still keeps "Fitness", so the filter trims the query and ignores case; with a
        // match the empty view stays hidden.
        activity.searchView.setText(" FI ");

        assertEquals(Arrays.asList("Fitness"), activity.adapter.filteredTags);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_empty).getVisibility());
    }

    @Test
    public void searchWithoutMatchShowsEmptyView() {
        HashTagCategoryActivity activity = categories();

        // No category contains "zzz", so the list empties and the empty view shows.
        activity.searchView.setText("zzz");

        assertTrue(activity.adapter.filteredTags.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_empty).getVisibility());
    }

    @Test
    public void categoryOpensItsSubcategories() {
        HashTagCategoryActivity activity = categories();

        // Position looked up by name because category order is not fixed.
        row(activity, activity.adapter.filteredTags.indexOf("Food")).performClick();
        // Idled so the work posted by the click runs before the started intent is read.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HashtagSubCategory.class.getName(), next.getComponent().getClassName());
        assertEquals("Food", next.getStringExtra("CategoryName"));
        assertEquals(new HashSet<>(Arrays.asList("Breakfast", "Dessert", "Vegan")),
                new HashSet<>(next.getStringArrayListExtra("SubCategoryData")));
        // The set check alone would hide duplicate names; the size of 3 proves each subcategory
        // appears once.
        assertEquals(3, next.getStringArrayListExtra("SubCategoryData").size());
    }

    @Test
    public void subcategoryOpensItsTags() {
        HashtagSubCategory activity = subCategories("Food", "Breakfast", "Dessert", "Vegan");

        // Row 1 is "Dessert" because subCategories keeps the order Breakfast, Dessert, Vegan.
        row(activity, 1).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HashTagShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Dessert", next.getStringExtra("SubCategoryName"));
        // The intent the click started is fed into a real HashTagShowActivity, which checks the
        // handoff end to end: the title and the two tag rows come from the database rows for
        // Dessert.
        HashTagShowActivity show = Robolectric.buildActivity(HashTagShowActivity.class, next).setup().get();
        assertEquals("Dessert", ((TextView) show.findViewById(R.id.category_name)).getText().toString());
        assertEquals(2, show.hashtags.size());
        assertEquals("#dessert #cake #sweet #chocolate #icecream #yummy",
                ((TextView) row(show, 0).findViewById(R.id.hashtag_text)).getText().toString());
        assertEquals("#baking #cupcakes #cookies #homemade #sweettooth",
                ((TextView) row(show, 1).findViewById(R.id.hashtag_text)).getText().toString());
    }

    @Test
    public void subcategoryWithoutRowsOnlyToasts() {
        HashtagSubCategory activity = subCategories("Food", "Lunch");

        // "Lunch" has no rows in the database, so the test expects a toast straight after the
        // click, without idling, and no started activity.
        row(activity, 0).performClick();

        assertEquals("No hashtags found for Lunch", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void subcategorySearchFiltersAndHighlights() {
        HashtagSubCategory activity = subCategories("Food", "Breakfast", "Dessert", "Vegan");

        // Upper-case "SS" keeps only "Dessert", and the highlight covers the lower-case "ss" as
        // written in the name, not the typed text.
        activity.searchView.setText("SS");

        assertEquals(Arrays.asList("Dessert"), activity.adapter.displayedItems);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_empty).getVisibility());
        Spanned shown = (Spanned) ((TextView) row(activity, 0).findViewById(R.id.tv_subCat)).getText();
        ForegroundColorSpan[] red = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals("ss", shown.subSequence(shown.getSpanStart(red[0]), shown.getSpanEnd(red[0])).toString());
        assertEquals(0xFFF80E14, red[0].getForegroundColor());
    }

    @Test
    public void copyPutsTagsOnClipboard() {
        HashTagShowActivity activity = tagsScreen();

        // Copy puts the row's whole tag string on the clipboard and confirms with the
        // R.string.copy toast.
        row(activity, 0).findViewById(R.id.copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#gym #workout", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTags() {
        HashTagShowActivity activity = tagsScreen();

        // Share starts a chooser that wraps a plain-text ACTION_SEND carrying the same tag string.
        row(activity, 0).findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("#gym #workout", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
