/*
 * Immutable row value. ScreenClickListener reads code from the selected item, saves it and applies
 * it as the app language.
 */
package app.model;

/**
 * One row of the language list: code is the code, name the name shown, flagRes the flag drawable.
 */
public final class LanguageItem {
    public final String code;
    public final String name;
    public final int flagRes;

    public LanguageItem(String code, String name, int flagRes) {
        this.code = code;
        this.name = name;
        this.flagRes = flagRes;
    }
}
