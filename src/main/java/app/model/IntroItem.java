/*
 * Immutable value for one intro page. The size of FirstintroActivity's introItems list decides on
 * which page the next button leaves the intro.
 */
package app.model;

/**
 * One intro page: imageRes is the image drawable, title the title, titleColor the title colour.
 */
public final class IntroItem {
    public final int imageRes;
    public final String title;
    public final int titleColor;

    public IntroItem(int imageRes, String title, int titleColor) {
        this.imageRes = imageRes;
        this.title = title;
        this.titleColor = titleColor;
    }
}
