package app.ads;

/**
 * Callback handed to AdManager.showInterstitial; it completes through onComplete.
 */
public interface ActivityCompletionCallback extends ActionCallback {
}
