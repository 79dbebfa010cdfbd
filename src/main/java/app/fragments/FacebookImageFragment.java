/*
 * Shows the files in the Facebook image download folder as a three-column thumbnail grid, newest
 * first. reloadFolder runs when the view is created and again on each resume. It empties the list
 * and shows the empty placeholder, then fills the list through loadFiles only when the folder
 * exists and storage access is granted. The list handed to ThumbnailAdapter is a final field
 * changed in place, so the adapter always sees the current contents.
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

public class FacebookImageFragment extends Fragment {

    public RecyclerView recyclerView;
    public ThumbnailAdapter adapter;
    public final ArrayList<MediaItem> images = new ArrayList<>();
    public final ArrayList<Object> selectedImages = new ArrayList<>();
    public File folder;
    public ImageView emptyImage;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fb_image, container, false);

        recyclerView = rootView.findViewById(R.id.rv_fb_image);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 3));
        emptyImage = rootView.findViewById(R.id.iv_empty);

        // The adapter and emptyImage must exist before reloadFolder runs, because it uses both
        // without a null check.
        adapter = new ThumbnailAdapter(getActivity(), images);
        recyclerView.setAdapter(adapter);
        reloadFolder();
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        reloadFolder();
    }

    public final void reloadFolder() {

        folder = DownloadUtils.FACEBOOK_IMAGE_DIR;
        images.clear();
        selectedImages.clear();
        emptyImage.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

        if (!folder.isDirectory())
            return;

        // On API 33 and later, the media permission set from DownloadUtils is checked. On older
        // versions, write access to external storage decides.
        boolean hasPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? DownloadUtils.hasPermissions(
                requireActivity(), DownloadUtils.MEDIA_PERMISSIONS
        ) : ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED;

        // Without permission, the grid stays empty and the placeholder stays visible.
        if (hasPermission)
            loadFiles(folder);

    }

    public final void loadFiles(File savedFolder) {
        File[] orderedFiles = null;

        if (savedFolder.isDirectory()) {
            orderedFiles = savedFolder.listFiles();

            // Files are sorted by last-modified time and then reversed, so the newest comes first.
            // For example, files modified at 100, 300 and 200 come out as 300, 200, 100. One file
            // or none needs no sort.
            if (orderedFiles != null && orderedFiles.length > 1)
                Arrays.sort(orderedFiles, Comparator.<File>comparingLong(new LastModifiedExtractor(0)).reversed());
        }
        images.clear();

        // listFiles gives null when the folder cannot be read, and that case is treated like an
        // empty folder.
        if (orderedFiles != null && orderedFiles.length > 0) {
            emptyImage.setVisibility(View.GONE);

            for (File file : orderedFiles) images.add(new MediaItem(file.getAbsolutePath(), file.getName()));

        } else
            emptyImage.setVisibility(View.VISIBLE);

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }


}
