/*
 * Keeps a file entry's selected flag in step with its checkbox. After each toggle it hands the
 * adapter's whole images list to the adapter's listener, if one is set, so the listener sees the
 * current selection.
 */
package app.lang.ui;

import android.widget.CompoundButton;

import app.model.FileEntry;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ImagePagerListAdapter adapter;
    public final FileEntry item;

    public CheckedChangeListener(ImagePagerListAdapter adapter, FileEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        item.selected = isChecked;
        if (adapter.listener != null) {
            adapter.listener.onResult(adapter.images);
        }
    }
}
