/*
 * Shows the fragment's floating refresh button only while a scroll callback reports a downward
 * move of at least 2 pixels; a zero, 1 or upward dy hides it.
 */
package app.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FabScrollListener extends RecyclerView.OnScrollListener {
   public final PhotosFragment fragment;

   public FabScrollListener(PhotosFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      this.fragment.fab.setVisibility(dy < 2 ? View.GONE : View.VISIBLE);
   }
}
