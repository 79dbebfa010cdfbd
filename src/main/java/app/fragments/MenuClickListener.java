/*
 * Turns a HomeFragment button click into an action chosen by the option number. Options 0 to 6
 * open help, settings and the platform screens through the fragment's openActivity. Option 7
 * pastes an Instagram link from the clipboard, and any other option shows an ad and then fetches.
 */
package app.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import android.content.Context;

import com.drasavik.socialvideodownload.videodownloader.FacebookActivity;
import com.drasavik.socialvideodownload.videodownloader.HashTagCategoryActivity;
import com.drasavik.socialvideodownload.videodownloader.HelpActivity;
import com.drasavik.socialvideodownload.videodownloader.InstaActivity;
import com.drasavik.socialvideodownload.videodownloader.PinterestActivity;
import com.drasavik.socialvideodownload.videodownloader.R;
import com.drasavik.socialvideodownload.videodownloader.SettingActivity;
import com.drasavik.socialvideodownload.videodownloader.WhatsappActivity;

public final class MenuClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final int option;


    public MenuClickListener( HomeFragment fragment, int option ) {

        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        Intent intent;
        switch (option) {

            case 0: {
                intent = new Intent(fragment.rootView.getContext(), HelpActivity.class);
                // The platform extra tells the help screen which platform to describe.
                intent.putExtra("platform", "instagram");
                fragment.openActivity(intent);
                break;
            } case 1: {
            fragment.openActivity(new Intent(fragment.rootView.getContext(), SettingActivity.class));
            break;
        }
            case 2: {

                fragment.openActivity(new Intent(fragment.rootView.getContext(), WhatsappActivity.class));
                break;
            }
            case 3: {

                fragment.openActivity(new Intent(fragment.rootView.getContext(), PinterestActivity.class));
                break;
            }
            case 4: {
                fragment.openActivity(new Intent(fragment.rootView.getContext(), FacebookActivity.class));
                break;
            }
            case 5: {
                // This intent is built from the fragment's context, whereas the other options use
                // the root view's context.
                fragment.openActivity(new Intent(fragment.getContext(), InstaActivity.class));
                break;
            }
            case 6: {
                fragment.openActivity(new Intent(fragment.rootView.getContext(), HashTagCategoryActivity.class));
                break;
            }
            case 7: {
                // paste an Instagram link from the clipboard into the link field
                ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                try {
                    // The field is cleared first, so it ends up empty unless a clip containing
                    // instagram.com is found.
                    fragment.linkInput.setText("");
                    // If there is no clip at all, nothing more happens and no toast is shown. The
                    // invalid toast appears only after a clip that has no Instagram link.
                    if (clipboard.hasPrimaryClip()) {
                        // Both branches copy the first clip item's text and return early when it
                        // contains instagram.com. A clip of a type other than plain text is still
                        // read as text here.
                        if (!clipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                            if (clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                                fragment.linkInput.setText(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                                return;
                            }
                        } else {
                            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                            if (item.getText().toString().contains("instagram.com")) {
                                fragment.linkInput.setText(item.getText().toString());
                                return;
                            }
                        }
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.invalid), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure while reading the clipboard, such as an item with no text, is
                    // printed and swallowed, leaving the field empty.
                    e.printStackTrace();
                }
                break;
            } default:
            try {

            // Any exception from showing the ad or fetching is rethrown wrapped in a
            // RuntimeException, unlike the clipboard case, which swallows errors.
            fragment.showAdThenFetch();

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
