package app.model;

/**
 * One intro page: a is the image drawable, b the title, c the title colour.
 */
public final class IntroItem {
    public final int a;
    public final String b;
    public final int c;

    public IntroItem(int a, String b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
