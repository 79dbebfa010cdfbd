/*
 * Callback that HomeFragment.openActivity hands to the ad helpers, holding the Intent to start
 * once the ad flow ends. Whichever of its three hooks fires, it starts that Intent from the
 * fragment's activity, provided the fragment is still added.
 */
package app.fragments;

import android.content.Intent;

import app.ads.ActionCallback;
import app.ads.ActivityCompletionCallback;
import app.ads.AdCallback;

public final class IntentLaunchAction implements ActionCallback, AdCallback, ActivityCompletionCallback {
    public final int index;
    public final HomeFragment home;
    public final Intent intent;

    public IntentLaunchAction(HomeFragment homeFragment, Intent intent, int index) {
        this.index = index;
        home = homeFragment;
        this.intent = intent;
    }

    @Override
    public final void onAction() {
        // Only a default branch exists, so every index takes the same path.
        switch (index) {
            default:
                // getActivity() is null once the fragment is detached, so nothing starts if this
                // fires after detachment.
                if (home.isAdded()) home.getActivity().startActivity(intent);
                return;
        }
    }

    @Override
    public final void onAdFinished() {
        switch (index) {
            default:
                // This uses the same isAdded guard as onAction, so a late callback starts nothing.
                if (home.isAdded()) home.getActivity().startActivity(intent);
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (index) {
            default:
                if (home.isAdded()) home.getActivity().startActivity(intent);
                return;
        }
    }
}
