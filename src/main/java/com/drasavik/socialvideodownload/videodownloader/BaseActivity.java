/*
 * Base activity that applies the language read from LanguageStore through AppInitializer before
 * each subclass receives its context. Every screen that extends it starts in the stored language.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppInitializer;
import language.LanguageStore;

public class BaseActivity extends AppCompatActivity {
    /**
     * This is final, so subclasses cannot skip the language step. The language has to be applied
     * before super.attachBaseContext, which is the order used here.
     */
    @Override
    public final void attachBaseContext(Context context) {
        // apply the stored app language before the base context is attached
        AppInitializer.applyLanguage(context, LanguageStore.getLanguage(context));
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
