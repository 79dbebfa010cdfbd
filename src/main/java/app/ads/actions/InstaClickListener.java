/*
 * Handles clicks on the Instagram download screen, with one listener per button and the mode
 * choosing the action. Mode 1 goes back, and mode 4 hands off to the activity's ad-then-download
 * flow. Mode 0 launches the installed Instagram app or shows a toast if none is found, and mode 3
 * fills the link field from the clipboard. Mode 2 opens the gallery on its Instagram tab and every
 * other mode opens the Instagram help screen; both store the intent in the activity's intent field
 * and go through its ad-then-open step.
 */
package app.ads.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drasavik.socialvideodownload.videodownloader.HelpActivity;
import com.drasavik.socialvideodownload.videodownloader.InstaActivity;
import com.drasavik.socialvideodownload.videodownloader.MyGalleryActivity;

public final class InstaClickListener implements View.OnClickListener {
    public final int mode;
    public final InstaActivity activity;

    public InstaClickListener(InstaActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        InstaActivity instaActivity = this.activity;
        // Only mode 2 sets openGallery. After the switch it chooses the gallery over the help screen.
        int openGallery = 0;

        switch (this.mode) {
            case 1: {
                instaActivity.onBackPressed();
                return;
            }
            case 4: {
                try {
                    instaActivity.showAdThenDownload();
                    return;
                } catch (Exception e) {
                    // Any exception from the download flow is rethrown unchecked, so it is not
                    // swallowed here and reaches the click dispatch.
                    throw new RuntimeException(e);
                }
            }
            case 0: {
                // A null launch intent means no launchable app with that package is installed.
                Intent launchIntent = instaActivity.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (launchIntent != null) {
                    instaActivity.startActivity(launchIntent);
                    return;
                } else {
                    Toast.makeText(instaActivity, "Instagram app not found", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 3: {
                ClipboardManager clipboardManager = (ClipboardManager) instaActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                try {
                    // The field is cleared before the clipboard is read, so a clip that doesn't
                    // match leaves it empty rather than keeping the old link.
                    instaActivity.linkEditText.setText("");

                    if (clipboardManager.hasPrimaryClip()) {
                        ClipData primaryClip = clipboardManager.getPrimaryClip();

                        boolean isPlainText = primaryClip.getDescription().hasMimeType("text/plain");
                        TextView editText = instaActivity.linkEditText;
                        ClipData.Item item = primaryClip.getItemAt(0);
                        if (isPlainText) {
                            if (item.getText().toString().contains("instagram.com")) {
                                editText.setText(primaryClip.getItemAt(0).getText().toString());
                            } else {
                                Toast.makeText(instaActivity, "Enter Valid Url", Toast.LENGTH_SHORT).show();
                            }
                        } else if (item.getText().toString().contains("instagram.com")) {
                            editText.setText(item.getText().toString());
                        } else {
                            Toast.makeText(instaActivity, "Enter Valid Url", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e2) {
                    // Failures such as a first item with no text, where getText returns null and
                    // toString throws, are only logged and leave the field empty.
                    e2.printStackTrace();
                }
                return;
            }
            case 2: {
                openGallery = 1;

                break;
            }
            default: {
                break;
            }

        }

        // Reached only from mode 2 and from modes without a case, because modes 0, 1, 3 and 4
        // return inside the switch.
        if (openGallery != 0) {
            instaActivity.intent = new Intent(instaActivity, MyGalleryActivity.class);
            instaActivity.intent.putExtra("selectedTab", "insta");
            instaActivity.showAdThenOpen(instaActivity.intent);

        } else {
            instaActivity.intent = new Intent(instaActivity, HelpActivity.class);
            instaActivity.intent.putExtra("platform", "instagram");
            instaActivity.showAdThenOpen(instaActivity.intent);
        }
    }
}
