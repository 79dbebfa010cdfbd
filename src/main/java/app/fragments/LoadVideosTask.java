/*
 * Loads a WhatsAppVideoFragment's video list off the UI thread. It shows the fragment's loader
 * first and, once loading is done, posts a DelayedLaunchRunnable with code 11 one second later.
 */
package app.fragments;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import app.tasks.DelayedLaunchRunnable;

public final class LoadVideosTask extends AsyncTask<Void, Void, Void> {

    public final WhatsAppVideoFragment fragment;

    public LoadVideosTask ( WhatsAppVideoFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        fragment.loaderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final Void doInBackground(Void... voids) {
        fragment.loadVideos();
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // onPostExecute runs on the main thread, so this Handler posts to the main looper.
        new Handler().postDelayed(new DelayedLaunchRunnable(this, 11), 1000);
    }
}
