/*
 * Lists the files of the Facebook video download folder in a three-column thumbnail grid, most
 * recent first. reloadFolder clears the shown list and selection when the view is created and on
 * every resume. loadFiles then refills the list when the folder is a directory and storage
 * permission is held. The videos list is final and shared with ThumbnailAdapter, so clearing and
 * refilling it plus notifyDataSetChanged is enough to refresh the grid.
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

import androidx.annotation.Nullable;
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

public class FacebookVideoFragment extends Fragment {

    public RecyclerView recyclerView;
    public ThumbnailAdapter adapter;
    public final ArrayList<MediaItem> videos = new ArrayList<>();
    public final ArrayList<Object> selectedVideos = new ArrayList<>();
    public File folder;
    public ImageView emptyImage;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fb_video, container, false);

        recyclerView = rootView.findViewById(R.id.rv_fb_video);
        emptyImage = rootView.findViewById(R.id.iv_empty);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 3));

        adapter = new ThumbnailAdapter(getActivity(), videos);
        recyclerView.setAdapter(adapter);
        // Called only after the adapter and placeholder are set, because reloadFolder touches
        // both.
        reloadFolder();

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        reloadFolder();
    }

    public final void reloadFolder() {
        folder = DownloadUtils.FACEBOOK_VIDEO_DIR;
        videos.clear();
        selectedVideos.clear();
        // The placeholder is shown up front, so each early return below leaves the empty state
        // visible.
        emptyImage.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

        if (!folder.isDirectory())
            return;

        // API 33 and newer check the media permission group from DownloadUtils. Older versions
        // check write access to external storage.
        boolean hasPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? DownloadUtils.hasPermissions(
                requireActivity(), DownloadUtils.MEDIA_PERMISSIONS
        ) : ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED;

        if (hasPermission)
            loadFiles(folder);

    }

    public final void loadFiles(File savedFolder) {
        File[] orderedFiles = null;

        if (savedFolder.isDirectory()) {
            orderedFiles = savedFolder.listFiles();

            // Newest first: reversing the ascending last-modified order turns times 50, 10, 30
            // into 50, 30, 10.
            if (orderedFiles != null && orderedFiles.length > 1)
                Arrays.sort(orderedFiles, Comparator.<File>comparingLong(new LastModifiedExtractor(1)).reversed());
        }
        videos.clear();

        // A null array from an unreadable folder and an empty folder both show the placeholder.
        if (orderedFiles != null && orderedFiles.length > 0) {
            emptyImage.setVisibility(View.GONE);

            for (File file : orderedFiles)
                videos.add(new MediaItem(file.getAbsolutePath(), file.getName()));

        } else
          emptyImage.setVisibility(View.VISIBLE);

        if (adapter != null) {

            adapter.notifyDataSetChanged();
        }
    }
}
