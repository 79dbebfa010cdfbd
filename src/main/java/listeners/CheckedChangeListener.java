/*
 * Handles checked changes for three screens, chosen by kind. The dark-mode switch saves its state
 * and changes the app-wide night mode at once. The two select-all boxes rewrite every item's
 * selected flag and rebuild the screen's selection list in step with it. They then show or hide
 * the option bar and redraw the list. The screens' items, selectedItems, option layout and adapter
 * fields are read directly, so they must be set before the box can change.
 */
package listeners;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.drasavik.socialvideodownload.videodownloader.SettingActivity;
import com.drasavik.socialvideodownload.videodownloader.WhatsappActivity;

import java.util.ArrayList;

import app.fragments.PhotosFragment;
import app.lang.ui.ImagePagerListAdapter;
import app.model.FileEntry;

/**
 * kind 1: SettingActivity's dark-mode switch; 2: WhatsappActivity's select-all box;
 * 3: PhotosFragment's select-all box.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (this.kind == 1) {
            SettingActivity activity = (SettingActivity) this.target;
            // apply saves in the background, and the night mode changes right after without
            // waiting for it. setDefaultNightMode recreates the started AppCompat activities to
            // apply the theme.
            activity.getSharedPreferences("settings_pref", Context.MODE_PRIVATE).edit().putBoolean("dark_mode", checked).apply();
            AppCompatDelegate.setDefaultNightMode(checked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            // Returning here keeps the dark-mode switch out of the isPressed filter below, so a
            // setChecked call from code on it is still saved.
            return;
        }
        // Only user presses act: the screens call setChecked from code when the selection changes.
        if (!button.isPressed()) {
            return;
        }
        ArrayList<FileEntry> items;
        ArrayList<FileEntry> selectedItems;
        View optionLayout;
        ImagePagerListAdapter adapter;
        // Any kind other than 1 or 2 is treated as the photos fragment.
        if (this.kind == 2) {
            WhatsappActivity activity = (WhatsappActivity) this.target;
            items = activity.items;
            selectedItems = activity.selectedItems;
            optionLayout = activity.optionLayout;
            adapter = activity.adapter;
        } else {
            PhotosFragment fragment = (PhotosFragment) this.target;
            items = fragment.items;
            selectedItems = fragment.selectedItems;
            optionLayout = fragment.actionLayout;
            adapter = fragment.adapter;
        }
        // Clearing first means checking twice in a row still leaves each item in the list once.
        // Unchecking leaves the list empty, matching every flag set to false.
        selectedItems.clear();
        for (FileEntry item : items) {
            item.selected = checked;
            if (checked) {
                selectedItems.add(item);
            }
        }
        optionLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
        // A null adapter is skipped, and the flags and selection list are still updated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
