/*
 * Each constructor call replaces the static sharedPreferences with the default preferences of the
 * given context and opens a new editor on this instance. Reads of the static field therefore need
 * at least one instance built first, and edits made through editor need apply or commit.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The default shared preferences, where WhatsappActivity keeps the granted status folder under
 * "wa_tree_uri". Not app.helpers.PrefsHelper (the promo dialog's close handler).
 */
public final class PrefsHelper {
    public static SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
    }
}
