/*
 * On a swipe-to-refresh gesture, starts a new LoadVideosTask for the WhatsAppVideoFragment and
 * stores it in the fragment's loadTask field, replacing the earlier reference.
 */
package app.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final WhatsAppVideoFragment fragment;

   public VideoRefreshListener(WhatsAppVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      LoadVideosTask task = new LoadVideosTask(fragment);
      fragment.loadTask = task;
      Void[] params = new Void[0];
      // A new task is built each time because an AsyncTask can be executed only once.
      fragment.loadTask.execute(params);
   }
}
