/*
 * Routes clicks of many screens through one listener: kind picks a branch, and that branch casts
 * target and acts on it. Most branches just go back or finish. Kind 4 pages through the intro or
 * ends it, kind 9 saves and applies the chosen language, and both then run the ad step chosen by
 * MyApps.adType before the next screen starts. The default branch opens the delete confirmation
 * for a PhotosFragment's selected items.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;
import app.ads.actions.IntentLaunchCallback;
import app.ads.actions.LanguageIntentCallback;
import app.fragments.DialogClickListener;
import app.fragments.GalleryFragment;
import app.fragments.PhotosFragment;
import app.lang.ui.LanguageAdapter;
import app.util.AppInitializer;

import com.drasavik.socialvideodownload.videodownloader.FirstintroActivity;
import com.drasavik.socialvideodownload.videodownloader.HashTagCategoryActivity;
import com.drasavik.socialvideodownload.videodownloader.HashTagShowActivity;
import com.drasavik.socialvideodownload.videodownloader.HashtagSubCategory;
import com.drasavik.socialvideodownload.videodownloader.HelpActivity;
import com.drasavik.socialvideodownload.videodownloader.LanguageActivity;
import com.drasavik.socialvideodownload.videodownloader.MainActivity;
import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.MyGalleryActivity;
import com.drasavik.socialvideodownload.videodownloader.PlayerActivity;
import com.drasavik.socialvideodownload.videodownloader.R;
import com.drasavik.socialvideodownload.videodownloader.VideoPreviewActivity;

// Shared click listener; "kind" selects which action runs on "target".
public final class ScreenClickListener
    implements View.OnClickListener {
  /**
   * Selects the branch in onClick, and with it the type target is cast to; a target of any other
   * type throws ClassCastException.
   */
  public final int kind;
  /**
   * Held as Object because each kind expects a different type.
   */
  public final Object target;

  public ScreenClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Each branch casts target to its own type, so kind and target must be passed as a matching
   * pair.
   */
  @Override
  public final void onClick(final View view) {
    switch (kind) {
      case 4:
        {
          FirstintroActivity t = (FirstintroActivity) target;
          // With three intro pages, clicks on positions 0 and 1 move to the next page and a click
          // on position 2 leaves. With an empty list the limit is -1, so the first click leaves at
          // once.
          int position = t.viewPager.getCurrentItem();
          // Pages forward until the last page; only a click on the last page leaves the intro.
          if (position < t.introItems.size() - 1) {
            t.viewPager.setCurrentItem(position + 1);
          } else {
            // The first-run flag is cleared before any ad or navigation runs.
            t.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit().putBoolean("first_time", false).apply();
            // The intent is built once and handed to whichever ad path runs. Starting it is left
            // to the IntentLaunchCallback, except in the direct cLink case below.
            Intent intent = new Intent(t, MainActivity.class);
            // The callback's last argument marks which ad path is taken. An adType value
            // matching none of these starts no activity.
            if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
              AdsManager.showAd(t, new IntentLaunchCallback(t, intent, 0));
            } else if (MyApps.adType.equals("cust")) {
              PromoAds.showProgressThenCallback(t, new IntentLaunchCallback(t, intent, 1));
            } else if (MyApps.adType.equals("fb")) {
              AdManager.showInterstitial(t, new IntentLaunchCallback(t, intent, 2));
            } else if (MyApps.adType.equals("cLink")) {
              // Either flag equal to "yes" sends the click through the progress step. The
              // comparison is case-sensitive, so "Yes" does not count.
              if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                PromoAds.showProgressThenCallback(t, new IntentLaunchCallback(t, intent, 3));
              } else {
                // With neither the loader flag nor the ad flag set to "yes", the activity starts
                // at once and the custom link opens in a tab next to it.
                t.startActivity(intent);
                PromoAds.openCustomTab(t, MyApps.custAdUrl);
              }
            }
          }
          return;
        }
      case 5:
        {
          HashTagCategoryActivity t = (HashTagCategoryActivity) target;
          // Goes through the activity's own onBackPressed, so any override there runs too.
          t.onBackPressed();
          return;
        }
      case 6:
        {
          HashTagShowActivity t = (HashTagShowActivity) target;
          t.onBackPressed();
          return;
        }
      case 7:
        {
          HashtagSubCategory t = (HashtagSubCategory) target;
          t.onBackPressed();
          return;
        }
      case 8:
        {
          HelpActivity t = (HelpActivity) target;
          // Finishes directly, without going through onBackPressed.
          t.finish();
          return;
        }
      case 9:
        {
          LanguageActivity t = (LanguageActivity) target;
          String selectedLanguageCode = null;
          // selectedPosition is read at click time, so the last row tapped decides the language.
          LanguageAdapter adapter = t.languageAdapter;
          // -1 means no row is selected. The code then stays null and a toast asks for a
          // selection.
          if (adapter.selectedPosition != -1) {
            // Looked up by index in the adapter's languages list, so the position has to lie
            // inside that list.
            selectedLanguageCode = adapter.languages.get(adapter.selectedPosition).code;
          }
          // An empty code is treated the same as no selection.
          if (selectedLanguageCode != null && !selectedLanguageCode.isEmpty()) {
            // The language is saved and applied before the next screen's intent is built.
            t.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit().putString("language", selectedLanguageCode).apply();
            // applyLanguage comes from app.util.AppInitializer, not from the media helper of the
            // same name in app.core.
            AppInitializer.applyLanguage(t, selectedLanguageCode);
            // first_time is cleared here as well, so completing the language choice alone ends the
            // first-run state, even before the intro is seen.
            t.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit().putBoolean("first_time", false).apply();
            // Opened from settings it returns to MainActivity. Otherwise onboarding continues with
            // the intro pages.
            Intent intent = t.getIntent().getBooleanExtra("from_settings", false)
                ? new Intent(t, MainActivity.class)
                : new Intent(t, FirstintroActivity.class);
            if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
              // The same four ad paths as kind 4, with LanguageIntentCallback carrying the chosen
              // intent. An unknown adType leaves the user on this screen with the language already
              // saved and applied.
              AdsManager.showAd(t, new LanguageIntentCallback(t, intent, 0));
            } else if (MyApps.adType.equals("cust")) {
              PromoAds.showProgressThenCallback(t, new LanguageIntentCallback(t, intent, 1));
            } else if (MyApps.adType.equals("fb")) {
              AdManager.showInterstitial(t, new LanguageIntentCallback(t, intent, 2));
            } else if (MyApps.adType.equals("cLink")) {
              if (MyApps.noValue.equals("yes") || MyApps.tstProAds.equals("yes")) {
                PromoAds.showProgressThenCallback(t, new LanguageIntentCallback(t, intent, 3));
              } else {
                t.startActivity(intent);
                PromoAds.openCustomTab(t, MyApps.custAdUrl);
              }
            }
          } else {
            // Shown both when no row is selected and when the code is empty. Nothing is saved in
            // either case.
            Toast.makeText(t, "Please select a language", Toast.LENGTH_SHORT).show();
          }
          return;
        }
      case 10:
        {
          MyGalleryActivity t = (MyGalleryActivity) target;
          t.onBackPressed();
          return;
        }
      case 11:
        {
          PlayerActivity t = (PlayerActivity) target;
          // Like kind 8, the player closes through finish rather than onBackPressed.
          t.finish();
          return;
        }
      case 12:
        {
          VideoPreviewActivity t = (VideoPreviewActivity) target;
          t.onBackPressed();
          return;
        }
      case 13:
        ((Dialog) target).dismiss();
        return;
      case 14:
        {
          GalleryFragment t = (GalleryFragment) target;
          // requireActivity throws IllegalStateException if the fragment is not attached.
          t.requireActivity().onBackPressed();
          return;
        }
      // Any kind outside 4–14 lands here and expects a PhotosFragment.
      default:
        {
          PhotosFragment photoFragment = (PhotosFragment) target;
          // With nothing selected, the click shows no dialog.
          if (!photoFragment.selectedItems.isEmpty()) {
            Dialog deleteDialog = new Dialog(photoFragment.getActivity());
            deleteDialog.setContentView(R.layout.dialog_delete);
            // A transparent window background, so only dialog_delete's own layout shows.
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout cancel = (LinearLayout) deleteDialog.findViewById(R.id.ll_close);
            AppCompatButton delete = (AppCompatButton) deleteDialog.findViewById(R.id.btn_delete);
            // Both buttons share the fragment and the dialog. 0 marks cancel and 1 marks delete.
            cancel.setOnClickListener(new DialogClickListener(photoFragment, deleteDialog, 0));
            delete.setOnClickListener(new DialogClickListener(photoFragment, deleteDialog, 1));
            // This branch only shows the dialog; deleting is left to the delete button's
            // DialogClickListener.
            deleteDialog.show();
          }
          return;
        }
    }
  }
}
