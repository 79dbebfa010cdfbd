/*
 * Handles taps on FacebookActivity's controls, with the int mode given at construction picking the
 * action. The actions are launching the Facebook app, going back, opening the gallery on its fb
 * tab, pasting the clipboard into linkInput, or starting the ad-then-download flow. Any other mode
 * opens the help screen for facebook. All work goes through the activity's own fields and methods.
 */
package app.ads.actions;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import android.content.Context;

import com.drasavik.socialvideodownload.videodownloader.FacebookActivity;
import com.drasavik.socialvideodownload.videodownloader.HelpActivity;
import com.drasavik.socialvideodownload.videodownloader.MyGalleryActivity;

public final class FacebookClickListener implements View.OnClickListener {
    public final int mode;
    public final FacebookActivity activity;

    public FacebookClickListener(FacebookActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FacebookActivity activity = this.activity;

        switch (mode) {
            case 0: {
                try {
                    Intent launchIntent = activity.getPackageManager()
                            .getLaunchIntentForPackage("com.facebook.katana");
                    // getLaunchIntentForPackage gives null when the app is not installed; throwing
                    // here sends that case to the same toast as a launch that fails.
                    if (launchIntent == null) {
                        throw new Exception("fb app not found");
                    }
                    activity.startActivity(launchIntent);
                } catch (Exception e) {
                    Toast.makeText(activity, "facebook_not_found", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                activity.onBackPressed();
                break;
            }
            case 2: {
                // Stored in the activity's shared intent field, replacing whatever was there,
                // before openScreen receives it.
                activity.intent = new Intent(activity, MyGalleryActivity.class);
                activity.intent.putExtra("selectedTab", "fb");
                activity.openScreen(activity.intent);
                break;
            }
            case 3: {
                // Paste the clipboard text into the link field
                try {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null && clipboard.hasPrimaryClip()) {
                        // Only the first clip item is read; a null text, as from a non-text clip,
                        // leaves the field unchanged.
                        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
                        if (text != null) {
                            activity.linkInput.setText(text);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    activity.showAdThenDownload();
                } catch (Exception e) {
                    // onClick cannot declare checked exceptions, so anything thrown by
                    // showAdThenDownload is rethrown unchecked.
                    throw new RuntimeException(e);
                }
                break;
            }

            default: {
                activity.intent = new Intent(activity, HelpActivity.class);
                activity.intent.putExtra("platform", "facebook");
                activity.openScreen(activity.intent);
                break;
            }
        }
    }
}
