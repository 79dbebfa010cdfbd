/*
 * Handles a click on a button of the PhotosFragment's delete dialog. Action 0 only dismisses the
 * dialog. Any other action dismisses it, then deletes the file of each selected item from disk.
 * The items whose files were deleted are removed from the fragment's item list, and the selection
 * is cleared. The grid is then refreshed, a toast reports the outcome, and the action bar and
 * select-all box are reset.
 */
package app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drasavik.socialvideodownload.videodownloader.R;

import java.io.File;
import java.util.ArrayList;

import app.model.FileEntry;

public final class DialogClickListener implements View.OnClickListener {
   public final int action;
   public final PhotosFragment fragment;
   public final Dialog dialog;

   public DialogClickListener(PhotosFragment fragment, Dialog dialog, int action) {
      this.action = action;
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            this.dialog.dismiss();
            break;
         default:
            this.dialog.dismiss();
            ArrayList<FileEntry> deletedItems = new ArrayList<>();
            // 65535: nothing deleted yet, 0: a deletion failed, 1: files were deleted
            int success = 65535;

            for (final FileEntry item : this.fragment.selectedItems) {
               File file = new File(item.path);
               if (file.exists() && file.delete()) {
                  deletedItems.add(item);
                  // After a failure sets the flag to 0, later successes skip the assignment, so
                  // one failure anywhere wins: a failure followed by a success leaves 0 and shows
                  // the error toast.
                  if (success == 0) {
                     continue;
                  }
                  success = 1;
               } else {
                  success = 0;
               }
            }

            // Cleared only after the loop, because the loop iterates this same list.
            this.fragment.selectedItems.clear();

            for (FileEntry deletedItem : deletedItems) {
               this.fragment.items.remove(deletedItem);
            }

            fragment.adapter.notifyDataSetChanged();
            // With no selected items the flag stays 65535, so neither toast is shown.
            if (success == 0) {
               Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.delete_error), Toast.LENGTH_SHORT).show();
            } else if (success == 1) {
               Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
            }

            fragment.actionLayout.setVisibility(View.GONE);
            fragment.selectAll.setChecked(false);
      }
   }
}
