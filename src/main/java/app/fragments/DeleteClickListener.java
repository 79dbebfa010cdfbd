/*
 * Handles a click in the delete confirmation dialog of a WhatsAppVideoFragment. Action 0 only
 * closes the dialog. Any other action deletes each selected file from disk, removes the deleted
 * entries from the fragment's video list, refreshes its adapter and resets the selection UI. It
 * reads and changes the fragment's selectedFiles, videoFiles, adapter, actionLayout and
 * selectAllCheckBox directly.
 */
package app.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.drasavik.socialvideodownload.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.model.FileEntry;

public final class DeleteClickListener implements View.OnClickListener{

    public final int action;
    public final WhatsAppVideoFragment fragment ;
    public final Dialog dialog;


    public DeleteClickListener( WhatsAppVideoFragment fragment, Dialog dialog, int action ){
        this.action = action;
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;

            default:
                dialog.dismiss();
                ArrayList<FileEntry> deletedFiles = new ArrayList<>();
                // 0: a file could not be deleted, 1: files were deleted
                int status = 65535;
                for (FileEntry entry : fragment.selectedFiles) {
                    File file = new File(entry.path);
                    if (!file.exists() || !file.delete()) {
                        status = 0;
                        continue;
                    }
                    deletedFiles.add(entry);
                    if (status == 0)
                        continue;
                    status = 1;
                }
                // The whole selection is cleared, including files that failed to delete. The
                // action bar and select-all checkbox are reset below to match.
                fragment.selectedFiles.clear();
                Iterator<FileEntry> iterator = deletedFiles.iterator();
                while (iterator.hasNext())
                    fragment.videoFiles.remove(iterator.next());
                fragment.adapter.notifyDataSetChanged();
                if (status == 0)
                    Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.delete_error), Toast.LENGTH_SHORT).show();
                else if (status == 1)
                    Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                fragment.actionLayout.setVisibility(View.GONE);
                fragment.selectAllCheckBox.setChecked(false);
        }
    }
}
