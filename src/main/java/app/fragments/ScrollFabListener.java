/*
 * Shows the WhatsAppVideoFragment's floating button while its grid scrolls down, and hides it
 * otherwise.
 */
package app.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollFabListener extends RecyclerView.OnScrollListener {

    public final WhatsAppVideoFragment fragment;

    public ScrollFabListener(WhatsAppVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only a downward step of 2 pixels or more shows the button. Upward scrolls and steps of 0
        // or 1 pixel hide it.
        if ( dy >= 2)
            fragment.fab.setVisibility(View.VISIBLE);

        else
            fragment.fab.setVisibility(View.GONE);

    }
}
