package app.model;

/**
 * One row of the language list: a is the code, b the name shown, c the flag drawable.
 */
public final class LanguageItem {
    public final String a;
    public final String b;
    public final int c;

    public LanguageItem(String a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
