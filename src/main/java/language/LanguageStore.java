/*
 * Returns the stored language code synchronously from private preferences, so it can be read at
 * startup before any locale is applied.
 */
package language;

import android.content.Context;

/**
 * The one store of the chosen app language: prefs "lang_pref", key "language", "en" when unset.
 */
public final class LanguageStore {

    public static String getLanguage(Context context) {
        return context.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).getString("language", "en");
    }
}
