/*
 * One Runnable type is reused for six jobs, and target is cast according to kind, so every poster
 * must pair each kind with the matching object. Kinds 6 and 9 run two page scripts in a WebView
 * and hand each result to a callback, stopping when a static enable flag is off. Kinds 8, 10 and
 * 11 run after a file load: they put the loaded list into a new ImagePagerListAdapter and toggle
 * the loader, empty and list views. Any other kind does nothing.
 */
package app.tasks;

import android.view.View;

import com.drasavik.socialvideodownload.videodownloader.InstaActivity;
import com.drasavik.socialvideodownload.videodownloader.SplashActivity;
import com.drasavik.socialvideodownload.videodownloader.WhatsappActivity;

import app.ads.actions.LoadFilesTask;
import app.ads.actions.PrivateAccountCallback;
import app.fragments.HomeFragment;
import app.fragments.JsResultCallback;
import app.fragments.LoadImagesTask;
import app.fragments.LoadVideosTask;
import app.fragments.PhotosFragment;
import app.fragments.WhatsAppVideoFragment;
import app.lang.ui.ImagePagerListAdapter;

/**
 * Posted work of several screens; kind picks what runs on target:
 * 6 InstaActivity and 9 HomeFragment poll the scrape page, 7 SplashActivity proceeds offline,
 * 8 LoadFilesTask, 10 LoadImagesTask and 11 LoadVideosTask show the listed files.
 */
public final class DelayedLaunchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedLaunchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                // The flag is static and checked before any work, so clearing it stops the
                // repeated script runs at the next posted run.
                if (!InstaActivity.downloadEnabled) {
                    return;
                }
                InstaActivity activity = (InstaActivity) target;
                // Both callbacks re-post this runnable on a miss, so a pending post is dropped first.
                activity.handler.removeCallbacks(this);
                // Both scripts come from fixed slots of scriptParts. Each result reaches its own
                // callback, told apart by 0 and 1.
                activity.webView.evaluateJavascript(activity.scriptParts[7], new PrivateAccountCallback(this, 0));
                activity.webView.evaluateJavascript(activity.scriptParts[8], new PrivateAccountCallback(this, 1));
                return;
            }
            case 7:
                ((SplashActivity) target).checkPermissionsAndProceed();
                return;
            case 8: {
                WhatsappActivity activity = ((LoadFilesTask) target).activity;
                // The loader and permission views are hidden whatever the result. After that,
                // exactly one of the empty view and the list is visible.
                activity.loaderLayout.setVisibility(View.GONE);
                activity.permissionLayout.setVisibility(View.GONE);
                // A new adapter is built on every run rather than the old one being notified, so
                // the list always reflects the activity's items at this moment.
                activity.adapter = new ImagePagerListAdapter(activity, activity.items, activity);
                activity.recyclerView.setAdapter(activity.adapter);
                boolean empty = activity.items.isEmpty();
                activity.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                return;
            }
            case 9: {
                if (!HomeFragment.fetchEnabled) {
                    return;
                }
                HomeFragment fragment = (HomeFragment) target;
                // Same pattern as kind 6, using the fragment's own handler and its parsedUrls
                // slots.
                fragment.handler.removeCallbacks(this);
                fragment.webView.evaluateJavascript(fragment.parsedUrls[7], new JsResultCallback(this, 0));
                fragment.webView.evaluateJavascript(fragment.parsedUrls[8], new JsResultCallback(this, 1));
                return;
            }
            case 10: {
                PhotosFragment fragment = ((LoadImagesTask) target).fragment;
                // The load may finish after the fragment has been detached. Returning here avoids
                // touching its views and a getActivity that would be null.
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.loaderLayout.setVisibility(View.GONE);
                // Also ends a pull-to-refresh that started the load.
                fragment.swipeRefresh.setRefreshing(false);
                fragment.adapter = new ImagePagerListAdapter(fragment.getActivity(), fragment.items, fragment);
                fragment.grid.setAdapter(fragment.adapter);
                // Unlike kind 8, the grid's visibility is left alone and only the empty view is
                // toggled.
                fragment.emptyLayout.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 11: {
                WhatsAppVideoFragment fragment = ((LoadVideosTask) target).fragment;
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.loaderLayout.setVisibility(View.GONE);
                // Stops the refresh spinner when the load was started by a pull-to-refresh.
                fragment.refreshLayout.setRefreshing(false);
                fragment.adapter = new ImagePagerListAdapter(fragment.getActivity(), fragment.videoFiles, fragment);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.emptyLayout.setVisibility(fragment.videoFiles.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
