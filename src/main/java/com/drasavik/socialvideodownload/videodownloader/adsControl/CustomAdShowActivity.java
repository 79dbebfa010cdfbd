/*
 * Activity that only inflates the activity_custom_ad_show layout and holds no logic of its own.
 */
package com.drasavik.socialvideodownload.videodownloader.adsControl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasavik.socialvideodownload.videodownloader.R;

public class CustomAdShowActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ad_show);
    }
}
