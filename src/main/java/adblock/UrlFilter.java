/*
 * isBlocked ignores its argument and returns false for every URL, null included.
 */
package adblock;

/**
 * Block-list check for the scrape page's requests. No block list ships with the app, so nothing
 * is blocked.
 */
public final class UrlFilter {

    public static boolean isBlocked(String url) {
        return false;
    }
}
