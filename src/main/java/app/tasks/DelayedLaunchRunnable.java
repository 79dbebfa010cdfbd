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
                if (!InstaActivity.downloadEnabled) {
                    return;
                }
                InstaActivity a = (InstaActivity) target;
                // Both callbacks re-post this runnable on a miss, so a pending post is dropped first.
                a.handler.removeCallbacks(this);
                a.webView.evaluateJavascript(a.scriptParts[7], new PrivateAccountCallback(this, 0));
                a.webView.evaluateJavascript(a.scriptParts[8], new PrivateAccountCallback(this, 1));
                return;
            }
            case 7:
                ((SplashActivity) target).checkPermissionsAndProceed();
                return;
            case 8: {
                WhatsappActivity a = ((LoadFilesTask) target).activity;
                a.loaderLayout.setVisibility(View.GONE);
                a.permissionLayout.setVisibility(View.GONE);
                a.adapter = new ImagePagerListAdapter(a, a.items, a);
                a.recyclerView.setAdapter(a.adapter);
                boolean empty = a.items.isEmpty();
                a.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                a.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                return;
            }
            case 9: {
                if (!HomeFragment.fetchEnabled) {
                    return;
                }
                HomeFragment f = (HomeFragment) target;
                f.handler.removeCallbacks(this);
                f.webView.evaluateJavascript(f.parsedUrls[7], new JsResultCallback(this, 0));
                f.webView.evaluateJavascript(f.parsedUrls[8], new JsResultCallback(this, 1));
                return;
            }
            case 10: {
                PhotosFragment f = ((LoadImagesTask) target).fragment;
                if (!f.isAdded()) {
                    return;
                }
                f.loaderLayout.setVisibility(View.GONE);
                f.swipeRefresh.setRefreshing(false);
                f.adapter = new ImagePagerListAdapter(f.getActivity(), f.items, f);
                f.grid.setAdapter(f.adapter);
                f.emptyLayout.setVisibility(f.items.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 11: {
                WhatsAppVideoFragment f = ((LoadVideosTask) target).fragment;
                if (!f.isAdded()) {
                    return;
                }
                f.loaderLayout.setVisibility(View.GONE);
                f.refreshLayout.setRefreshing(false);
                f.adapter = new ImagePagerListAdapter(f.getActivity(), f.videoFiles, f);
                f.recyclerView.setAdapter(f.adapter);
                f.emptyLayout.setVisibility(f.videoFiles.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
