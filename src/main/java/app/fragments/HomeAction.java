/*
 * Callback object that HomeFragment.showAdThenFetch hands to the ad helpers, so that the link
 * fetch starts after an ad flow. Whichever of its three hooks fires, it calls startInstagramFetch
 * on the fragment.
 */
package app.fragments;

import app.ads.ActionCallback;
import app.ads.ActivityCompletionCallback;
import app.ads.AdCallback;

public final class HomeAction implements ActionCallback, AdCallback, ActivityCompletionCallback {
    public final int index;
    public final HomeFragment home;

    public HomeAction(HomeFragment homeFragment, int index) {
        this.index = index;
        home = homeFragment;
    }

    @Override
    public final void onAction() {
        // Each switch has only a default branch, so every index takes the same path.
        switch (index) {
            default:
                // The isAdded check skips the fetch once the fragment has left its activity, since
                // startInstagramFetch reads views and resources.
                if (home.isAdded()) home.startInstagramFetch();
                return;
        }
    }

    @Override
    public final void onAdFinished() {
        switch (index) {
            default:
                if (home.isAdded()) home.startInstagramFetch();
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (index) {
            default:
                if (home.isAdded()) home.startInstagramFetch();
                return;
        }
    }
}
