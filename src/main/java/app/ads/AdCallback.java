/*
 * Callback that PromoAds runs when its ad or progress dialog ends.
 */
package app.ads;

public interface AdCallback {
    void onComplete();
}
