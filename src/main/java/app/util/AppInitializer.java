/*
 * Builds a Locale from a bare language code and makes it the JVM default, so locale-aware
 * formatting follows the same choice.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language code to the given context's resources and to the default locale.
 */
public final class AppInitializer {

    public static void applyLanguage(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // Pushes the edited configuration back into the resources, keeping the current display
        // metrics, so later resource lookups resolve strings for the new locale.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
