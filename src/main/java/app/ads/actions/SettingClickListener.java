/*
 * Handles taps on the settings screen, one action per type. 0 opens the language screen marked as
 * coming from settings and closes this one. 1 acts as back. 2 opens the privacy policy link. 3
 * opens the app's Google Play page. 4 shares the store link. Any other value shows an about dialog
 * with the version name.
 */
package app.ads.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.socialvideodownload.videodownloader.LanguageActivity;
import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.R;
import com.drasavik.socialvideodownload.videodownloader.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int type;

    public SettingClickListener(SettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0:
                this.activity.getClass();
                Intent intent = new Intent(this.activity, LanguageActivity.class);
                // Sets the boolean extra from_settings to true. finish() then removes this screen,
                // so it is not below the language screen in the back stack.
                intent.putExtra("from_settings", true);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            case 1:
                this.activity.onBackPressed();
                return;
            case 2:
                this.activity.getClass();
                // MyApps.privacyPolicyLink is a static value; if it is null or blank, a toast is
                // shown and nothing is opened.
                String url = MyApps.privacyPolicyLink;

                if (url != null && !url.trim().isEmpty()) {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "https://" + url;
                        Log.w("SettingActivity", "Privacy Policy URL missing http/https. Attempting to prepend: " + url);
                    }
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // resolveActivity checks that some app can open the link before starting
                        // it, so the no-handler case shows a toast instead of throwing.
                        if (browserIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                            this.activity.startActivity(browserIntent);
                        } else {
                            Toast.makeText(this.activity, "No application found to open this URL.", Toast.LENGTH_LONG).show();
                            Log.e("SettingActivity", "No activity found to handle URL: " + url);
                        }
                    } catch (Exception e) {
                        Toast.makeText(this.activity, "Error opening URL: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("SettingActivity", "Exception when opening URL: " + url, e);
                    }
                } else {
                    Toast.makeText(this.activity, "Privacy Policy URL is not set or is empty.", Toast.LENGTH_LONG).show();
                    Log.e("SettingActivity", "Privacy Policy URL is null or empty.");
                }
                return;
            case 3:
                String packageName = this.activity.getPackageName();
                try {
                    // The market: scheme opens the store app. If no app handles it, startActivity
                    // throws ActivityNotFoundException and the store web page is opened instead.
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
                return;
            case 4:
                this.activity.getClass();
                // Ignores taps within 1000 ms of the last accepted share, timed with
                // elapsedRealtime so wall-clock changes don't matter. Example: taps at 5000 and
                // 5600 ms open only one share sheet.
                if (SystemClock.elapsedRealtime() - this.activity.lastTapTime < 1000) {
                    return;
                }
                this.activity.lastTapTime = SystemClock.elapsedRealtime();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the app name followed by the store web link built from the
                // package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, this.activity.getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
                this.activity.startActivity(shareIntent);
                return;
            default:
                this.activity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                View dialogView = this.activity.getLayoutInflater().inflate(R.layout.dialog_about, (ViewGroup) null);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                // The dialog can't be cancelled, so back presses and outside taps don't close it;
                // the OK button is given a DialogCancelListener over it.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView txtAppVersion = (TextView) dialogView.findViewById(R.id.txt_app_version);
                Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
                try {
                    // Flag 0 asks for basic package info. On NameNotFoundException the stack trace
                    // is printed and the version text keeps its layout value.
                    PackageInfo packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
                    String versionName = packageInfo.versionName;
                    int versionCode = packageInfo.versionCode;
                    Log.d("AppVersion", "Version Name: " + versionName);
                    Log.d("AppVersion", "Version Code: " + versionCode);
                    txtAppVersion.setText(versionName);
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }
                btnOk.setOnClickListener(new DialogCancelListener(dialog, 1));
                Window window = dialog.getWindow();
                if (window != null) {
                    // Width is 85% of the screen, so a 1080 px wide screen gives a 918 px wide
                    // dialog; the height wraps the content.
                    window.setLayout((int) (this.activity.getResources().getDisplayMetrics().widthPixels * 0.85d), ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
                return;
        }
    }
}
