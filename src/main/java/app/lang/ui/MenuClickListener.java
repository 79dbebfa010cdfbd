/*
 * Opens an options popup under a thumbnail row's more button. Its delete entry starts the
 * DeleteClickListener confirmation flow, and a second entry is wired to ShareClickListener. Both
 * listeners receive the popup so they can dismiss it.
 */
package app.lang.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.graphics.Color;

import com.drasavik.socialvideodownload.videodownloader.R;

import app.model.MediaItem;

public final class MenuClickListener implements View.OnClickListener {

    public final ThumbnailAdapter owner;
    public final int position;
    public final MediaItem item;
    public final ImageViewHolder anchor;

    public MenuClickListener(ThumbnailAdapter owner, int position, MediaItem item, ImageViewHolder anchor) {
        this.owner = owner;
        this.position = position;
        this.item = item;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = owner.activity;
        PopupWindow popupWindow = new PopupWindow(activity);
        // A new popup and layout are inflated on every click; the parent is null because the popup
        // supplies the window.
        View content = LayoutInflater.from(activity).inflate(R.layout.menu_option, null);
        popupWindow.setContentView(content);
        // Being focusable lets the popup take key input such as back, which dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View deleteButton = (LinearLayout) content.findViewById(R.id.llDelete);
        View shareButton = (LinearLayout) content.findViewById(R.id.llArchive);
        deleteButton.setOnClickListener(new DeleteClickListener(owner, this.position, popupWindow));
        shareButton.setOnClickListener(new ShareClickListener(owner, this.item, popupWindow));
        popupWindow.showAsDropDown(this.anchor.moreButton, 0, 0);
    }
}
