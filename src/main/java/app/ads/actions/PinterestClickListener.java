/*
 * Handles taps on PinterestActivity's controls, with the int mode choosing the action. The actions
 * are the help screen, launching the Pinterest app, pasting the clipboard, opening the gallery
 * behind an ad, or closing the activity; any other mode plays a one-time button bounce and then
 * the activity's ad flow. The gallery path reads MyApps' ad settings to pick which ad helper runs
 * and hands it a PinterestIntentStarter, so the gallery opens from the ad callback.
 */
package app.ads.actions;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;
import android.content.Context;

import app.ads.AdsManager;
import app.ads.AdManager;
import app.ads.PromoAds;

import com.drasavik.socialvideodownload.videodownloader.HelpActivity;
import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.MyGalleryActivity;
import com.drasavik.socialvideodownload.videodownloader.PinterestActivity;

public final class PinterestClickListener implements View.OnClickListener {
    public final int mode;
    public final PinterestActivity activity;

    public PinterestClickListener(PinterestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PinterestActivity activity = this.activity;

        switch (mode) {
            case 0: {
                activity.intent = new Intent(activity, HelpActivity.class);
                activity.intent.putExtra("platform", "pinterest");
                // Started directly with startActivity, with no ad in between.
                activity.startActivity(activity.intent);
                break;
            }
            case 1: {
                try {
                    // Any exception from looking up or launching the app, including the app not
                    // being installed, shows the toast.
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.pinterest"));
                } catch (Exception e) {
                    Toast.makeText(activity, "Pinterest app not found", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                // Replace the link field with the clipboard text
                activity.linkInput.setText("");
                try {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard.hasPrimaryClip()) {
                        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
                        // Only the first clip item is used, and its text is set even when it is
                        // null.
                        activity.linkInput.setText(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                activity.intent = new Intent(activity, MyGalleryActivity.class);
                activity.intent.putExtra("selectedTab", "pin");
                Intent intent = activity.intent;
                // Show the configured ad network's ad before opening the gallery
                if (!MyApps.adType.equals("admob") && !MyApps.adType.equals("adx")) {
                    PinterestIntentStarter starter;
                    if (MyApps.adType.equals("cust")) {
                        starter = new PinterestIntentStarter(activity, intent, 1);
                    } else {
                        if (MyApps.adType.equals("fb")) {
                            AdManager.showInterstitial(activity, new PinterestIntentStarter(activity, intent, 2));
                            // return leaves onClick at once; the starter opens the gallery when
                            // the interstitial calls back.
                            return;
                        }
                        if (!MyApps.adType.equals("cLink")) {
                            return;
                        }
                        // Example: with noValue "no" and tstProAds "no", the gallery opens at once
                        // and then a custom tab opens at custAdUrl. If either is "yes", the
                        // progress flow with mode 3 runs instead.
                        if (!MyApps.noValue.equals("yes") && !MyApps.tstProAds.equals("yes")) {
                            activity.startActivity(intent);
                            PromoAds.openCustomTab(activity, MyApps.custAdUrl);
                            return;
                        }
                        starter = new PinterestIntentStarter(activity, intent, 3);
                    }
                    PromoAds.showProgressThenCallback(activity, starter);
                } else {
                    AdsManager.showAd(activity, new PinterestIntentStarter(activity, intent, 0));
                }
                break;
            }
            case 4: {
                activity.finish();
                break;
            }
            default: {
                // The bounce plays only on the first tap in this activity; buttonAnimated stays
                // true afterwards, so later taps go straight to runAdFlow.
                if (!activity.buttonAnimated) {
                    // The view moves to 6 px down over 100 ms, up to -12 over 200 ms, then back to
                    // 0 over 150 ms, played in sequence for 450 ms in all.
                    ObjectAnimator pressDown = ObjectAnimator.ofFloat(view, "translationY", new float[]{6.0F});
                    pressDown.setDuration(100L);
                    ObjectAnimator jumpUp = ObjectAnimator.ofFloat(view, "translationY", new float[]{-12.0F});
                    jumpUp.setDuration(200L);
                    jumpUp.setInterpolator(new AccelerateDecelerateInterpolator());
                    ObjectAnimator settle = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F});
                    settle.setDuration(150L);
                    settle.setInterpolator(new AccelerateDecelerateInterpolator());
                    AnimatorSet set = new AnimatorSet();
                    set.playSequentially(pressDown, jumpUp, settle);
                    set.start();
                    activity.buttonAnimated = true;
                }
                try {
                    // Called right after start() without waiting for the animation; exceptions are
                    // rethrown unchecked because onClick cannot declare them.
                    activity.runAdFlow();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            }
        }
    }
}
