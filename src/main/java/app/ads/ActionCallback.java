/*
 * Maps the ad flows' completion hooks onto onComplete. execute and onDismiss forward to it, and
 * the other hooks default to doing nothing, so an implementor who overrides only onComplete sees
 * it run from those two entry points.
 */
package app.ads;

/**
 * Callback handed to the ad flows (AdsManager.showAd and the promo dialogs). Every entry point ends
 * in onComplete, so an implementor only has to say what happens once the ad step is over.
 */
public interface ActionCallback extends AdCallback {
    default void execute() { onComplete(); }
    default void onDismiss() { onComplete(); }
    default void onAction() {}
    default void onAdClosed() {}
    default void onAdFinished() {}
    default void onAdDismissed() {}
    default void onSuccess() {}
    default void onFailure() {}
}
