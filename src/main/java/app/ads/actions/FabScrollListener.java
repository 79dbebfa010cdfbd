package app.ads.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drasavik.socialvideodownload.videodownloader.WhatsappActivity;

/**
 * Toggles refreshButton from the vertical scroll delta.
 */
public final class FabScrollListener extends RecyclerView.OnScrollListener {
    public final WhatsappActivity activity;

    public FabScrollListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is the vertical delta in pixels. A downward move of 2 or more shows the button; zero,
        // 1 or any upward move hides it.
        WhatsappActivity whatsappActivity = this.activity;
        // Show the button only while scrolling down.
        if (dy < 2) {
            whatsappActivity.refreshButton.setVisibility(View.GONE);
        } else {
            whatsappActivity.refreshButton.setVisibility(View.VISIBLE);
        }
    }
}
