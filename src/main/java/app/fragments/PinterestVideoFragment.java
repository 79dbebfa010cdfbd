/*
 * Shows every file in DownloadUtils.PINTEREST_VIDEO_DIR as a three-column grid through a
 * ThumbnailAdapter over the items list. onCreateView builds the grid and calls refresh, and
 * onResume calls it again so the grid reloads whenever the page returns. refresh clears everything
 * and checks the folder and media permission before loadFiles refills the list in place.
 */
package app.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.socialvideodownload.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.download.DownloadUtils;
import app.lang.ui.ThumbnailAdapter;
import app.model.MediaItem;

public class PinterestVideoFragment extends Fragment {
    /**
     * Final and shared with the adapter, so it is only cleared and refilled in place.
     */
    public final ArrayList items = new ArrayList();
    public final ArrayList pendingItems = new ArrayList();
    public ThumbnailAdapter adapter;
    public ImageView emptyView;
    public File folder;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_pinterest_video, viewGroup, false);
        this.recyclerView = rootView.findViewById(R.id.rv_pin_video);
        this.emptyView = rootView.findViewById(R.id.iv_empty);
        // A fixed size lets RecyclerView skip resizing itself when items change.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 3));
        ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(getActivity(), this.items);
        this.adapter = thumbnailAdapter;
        this.recyclerView.setAdapter(thumbnailAdapter);
        // refresh uses emptyView and adapter, so it runs only after both are assigned.
        refresh();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public final void loadFiles(File savedFolder) {
        File[] sorted = null;
        if (savedFolder.isDirectory()) {
            sorted = savedFolder.listFiles();
            if (sorted != null && sorted.length > 1) {
                // Descending order of the long key from LastModifiedExtractor(5); zero or one file
                // is left unsorted.
                Arrays.sort(sorted, Comparator.comparingLong(new LastModifiedExtractor(5)).reversed());
            }
        }
        this.items.clear();
        // A null result from listFiles and an empty folder both show the empty image.
        if (sorted == null || sorted.length <= 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            for (File file : sorted) {
                // Each file becomes one item, whatever its extension.
                this.items.add(new MediaItem(file.getAbsolutePath(), file.getName()));
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Files load only when the folder exists and media access is granted. Otherwise the list stays
     * empty and the empty view shows.
     */
    public final void refresh() {
        this.folder = DownloadUtils.PINTEREST_VIDEO_DIR;
        this.items.clear();
        this.pendingItems.clear();
        // Clearing and notifying before the checks means a failed folder or permission check
        // leaves an empty grid, not a stale one.
        this.emptyView.setVisibility(View.VISIBLE);
        this.adapter.notifyDataSetChanged();
        if (this.folder.isDirectory()) {
            // From API level TIRAMISU up, MEDIA_PERMISSIONS is checked; below it,
            // WRITE_EXTERNAL_STORAGE is. requireActivity throws if the fragment is detached.
            boolean hasPerm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? DownloadUtils.hasPermissions(requireActivity(), DownloadUtils.MEDIA_PERMISSIONS)
                    : ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (hasPerm) {
                loadFiles(this.folder);
            }
        }
    }
}
