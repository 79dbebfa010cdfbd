/*
 * Runs PhotosFragment.loadImages on a background thread after making the loader layout visible.
 * When loading ends, it posts a DelayedLaunchRunnable built with this task and the code 10 to run
 * 100 ms later.
 */
package app.fragments;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import app.tasks.DelayedLaunchRunnable;

public final class LoadImagesTask extends AsyncTask<Void, Void, Void> {
   public final PhotosFragment fragment;

   public LoadImagesTask(PhotosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Void doInBackground(Void... voids) {
      this.fragment.loadImages();
      return null;
   }

   @Override
   public final void onPostExecute(Void result) {
      super.onPostExecute(result);
      // onPostExecute runs on the main thread, so this Handler posts the runnable back to it.
      Handler handler = new Handler();
      Runnable delayedTask = new DelayedLaunchRunnable(this, 10);
      handler.postDelayed(delayedTask, 100L);
   }

   @Override
   public final void onPreExecute() {
      super.onPreExecute();
      this.fragment.loaderLayout.setVisibility(View.VISIBLE);
   }
}
