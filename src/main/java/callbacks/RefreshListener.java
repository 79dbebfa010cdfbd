/*
 * One listener object serves both the bottom navigation bar and the swipe-to-refresh layouts, and
 * the callback that fires decides how target is cast. Navigation swaps the fragment shown in
 * containerFrameLayout. Refresh either asks the WhatsApp screen to reload its files or starts a
 * fresh image-loading task on the photos fragment.
 */
package callbacks;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasavik.socialvideodownload.videodownloader.R;
import com.drasavik.socialvideodownload.videodownloader.WhatsappActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.fragments.DownloadsFragment;
import app.fragments.HomeFragment;
import app.fragments.LoadImagesTask;
import app.fragments.PhotosFragment;

/**
 * Bottom navigation and swipe-to-refresh handler. kind 24: MainActivity's bottom navigation;
 * 25: WhatsappActivity's refresh; 26: PhotosFragment's refresh.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, BottomNavigationView.OnNavigationItemSelectedListener {
    public final Object target;
    public final int kind;

    public RefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Navigation does not check kind, so target must be an AppCompatActivity whenever this
        // listener is attached to a bottom bar, or the cast throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) this.target;
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // replace drops whatever fragment is in the container, so each tap builds a new
            // fragment instead of reusing the old one, even when the same item is tapped again.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, new HomeFragment()).commit();
        } else if (id == R.id.nav_downloads) {
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, new DownloadsFragment()).commit();
        }
        // Returning true marks the tapped item as selected, even for an id that matches neither
        // branch.
        return true;
    }

    @Override
    public final void onRefresh() {
        if (this.kind == 25) {
            ((WhatsappActivity) this.target).refreshFiles();
        } else {
            // Any kind other than 25 lands here, so the target must be a PhotosFragment.
            PhotosFragment fragment = (PhotosFragment) this.target;
            // Each refresh creates a new task and stores it on the fragment's loadTask field
            // before running it, replacing the earlier reference.
            fragment.loadTask = new LoadImagesTask(fragment);
            fragment.loadTask.execute();
        }
    }
}
