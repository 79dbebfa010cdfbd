/*
 * Casts target by kind. Kind 3 starts a fresh LoadImagesTask on the PhotosFragment and stores it
 * in loadTask, and every other kind treats target as a WhatsAppVideoFragment and opens a delete
 * confirmation. The dialog's close area and delete button each get a DeleteClickListener that
 * shares the fragment and the dialog, with 0 for cancel and 1 for delete.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.drasavik.socialvideodownload.videodownloader.R;

import app.fragments.DeleteClickListener;
import app.fragments.LoadImagesTask;
import app.fragments.PhotosFragment;
import app.fragments.WhatsAppVideoFragment;

/**
 * Buttons of the saved-status pages (not ScreenClickListener): kind 3 reloads PhotosFragment's
 * list, kind 4 asks WhatsAppVideoFragment whether to delete the selected videos.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 3) {
            PhotosFragment fragment = (PhotosFragment) this.target;
            // The task is kept in loadTask, so the fragment holds the latest one started by this
            // button.
            fragment.loadTask = new LoadImagesTask(fragment);
            fragment.loadTask.execute();
            return;
        }
        WhatsAppVideoFragment fragment = (WhatsAppVideoFragment) this.target;
        // With nothing selected, the click shows no dialog.
        if (!fragment.selectedFiles.isEmpty()) {
            // getActivity is null once the fragment is detached, and the Dialog constructor then
            // fails.
            Dialog dialog = new Dialog(fragment.getActivity());
            dialog.setContentView(R.layout.dialog_delete);
            // The transparent window background lets only dialog_delete's own layout show, instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.ll_close);
            AppCompatButton delete = (AppCompatButton) dialog.findViewById(R.id.btn_delete);
            cancel.setOnClickListener(new DeleteClickListener(fragment, dialog, 0));
            delete.setOnClickListener(new DeleteClickListener(fragment, dialog, 1));
            // This branch only shows the dialog; any deleting is left to the delete button's
            // listener.
            dialog.show();
        }
    }
}
