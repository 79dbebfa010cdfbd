/*
 * Reacts to the select-all checkbox of a WhatsAppVideoFragment, but only when the change comes
 * from a user press; programmatic setChecked calls that happen while the box is not pressed are
 * ignored. Checking marks every video selected, copies them into selectedFiles and shows the
 * action bar. Unchecking unmarks them all and hides the bar. The adapter is refreshed either way.
 */
package app.fragments;

import android.view.View;
import android.widget.CompoundButton;

import app.model.FileEntry;

public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
   public final WhatsAppVideoFragment fragment;

   public SelectAllListener(WhatsAppVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
      if (view.isPressed()) {
         // Cleared first so that checking never adds duplicates; on uncheck the list stays empty.
         fragment.selectedFiles.clear();

         if (isChecked) {
            for (FileEntry videoFile : fragment.videoFiles) {
               videoFile.selected = true;
               fragment.selectedFiles.add(videoFile);
            }

            fragment.selectAllCheckBox.setChecked(true);
            fragment.actionLayout.setVisibility(View.VISIBLE);
         } else {

            for(FileEntry videoFile : fragment.videoFiles) {
                 videoFile.selected = false;
             }

            fragment.selectAllCheckBox.setChecked(false);
            fragment.actionLayout.setVisibility(View.GONE);
         }

         fragment.adapter.notifyDataSetChanged();
      }

   }
}
