/*
 * Lists the files in the Download/<app name>/Images folder of external storage and shows them in a
 * three-column grid, with selection, deletion and refresh. onCreateView binds the views, wires the
 * listeners and starts a LoadImagesTask that fills items in the background. The listener classes
 * read and change this fragment's public fields directly, so these fields are the shared state.
 * onResult rebuilds the selection from the adapter's list. A matching activity result reloads the
 * items and installs a fresh adapter.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drasavik.socialvideodownload.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lang.ui.ImagePagerListAdapter;
import app.lang.ui.ListResultCallback;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ScreenClickListener;
import callbacks.RefreshListener;
import listeners.CheckedChangeListener;
import app.model.FileEntry;

public class PhotosFragment extends Fragment implements ListResultCallback {
    public RecyclerView grid;

    public RelativeLayout loaderLayout;
    public RelativeLayout emptyLayout;
    /**
     * Each loadImages call assigns a new list here rather than clearing it, so any object still
     * holding the old reference does not see the new entries.
     */
    public ArrayList<FileEntry> items;
    public ImagePagerListAdapter adapter;
    public LoadImagesTask loadTask;

    /**
     * Final and shared: DialogClickListener iterates over and clears this same list, and onResult
     * refills it.
     */
    public final ArrayList<FileEntry> selectedItems=new ArrayList<>();
    public FloatingActionButton fab;
    public SwipeRefreshLayout swipeRefresh;
    public CheckBox selectAll;
    public LinearLayout actionLayout;

    public PhotosFragment() {
        items = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_whats_photo, container, false);

        swipeRefresh = view.findViewById(R.id.swipeToRefresh);
        loaderLayout = view.findViewById(R.id.loaderLay);
        emptyLayout = view.findViewById(R.id.emptyLay);
        grid = view.findViewById(R.id.videoGrid);
        actionLayout = view.findViewById(R.id.ll_action);
        fab = view.findViewById(R.id.btnRefresh);
        selectAll = view.findViewById(R.id.selectAll);


        grid.setLayoutManager(new GridLayoutManager(view.getContext(), 3));

        swipeRefresh.setOnRefreshListener(new RefreshListener(this,26));


        // The task calls loadImages off the main thread, so items is reassigned on that background
        // thread.
        loadTask = new LoadImagesTask(this);
        loadTask.execute();

        view.findViewById(R.id.iv_delete).setOnClickListener(new ScreenClickListener(this,15));

        selectAll.setOnCheckedChangeListener(new CheckedChangeListener(this,3));

        view.findViewById(R.id.btnRefresh).setOnClickListener(new ActionClickListener(this,3));

        grid.addOnScrollListener(new FabScrollListener(this));
        return view;
    }




    /**
     * Builds the folder path from the external storage root and the app_name string, then lists
     * the folder. If the folder is missing or listing returns null, items stays empty and only an
     * error is logged.
     */
    public final void loadImages() {
        final String storagePath = String.valueOf(Environment.getExternalStorageDirectory());
        String downloadFolder = getResources().getString(R.string.app_name);

        String path = storagePath + File.separator + "Download" + File.separator + downloadFolder + "/Images";

        Log.d("ImageLoadPath", "Looking in: " + path);

        File folder = new File(path);
        items = new ArrayList<>();

        if (folder.isDirectory()) {
            File[] listOfFiles = folder.listFiles();

            if (listOfFiles != null) {
                // A null comparator sorts the files in their natural order, which for File is a
                // lexicographic comparison of their path names.
                Arrays.sort(listOfFiles, null);

                for (File file : listOfFiles) {
                    Log.d("FileFound", "Adding: " + file.getAbsolutePath());
                    // Every entry of the folder is added, subfolders included; there is no filter
                    // on file type.
                    items.add(new FileEntry(file.getAbsolutePath()));
                }
            } else {
                Log.e("ImageLoadError", "listFiles() returned null for: " + path);
            }
        } else {
            Log.e("ImageLoadError", "Directory does not exist: " + path);
        }
    }



    @Override
    public void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true); // Cancel the task if fragment is destroyed
        }
        super.onDestroy();
    }

    @Override
    public void onResult(@NonNull final List<FileEntry> list) {
        selectedItems.clear();
        for (FileEntry item : list) {
            if (item.selected)
                selectedItems.add(item);
        }

        // With both lists empty this check passes, but the empty branch below unchecks the box
        // again.
        if (selectedItems.size() == items.size())
            selectAll.setChecked(true);

        if (selectedItems.isEmpty()) {
            selectAll.setChecked(false);
            actionLayout.setVisibility(View.GONE);
        } else
            actionLayout.setVisibility(View.VISIBLE);

    }

    public final int requestCode=10;
    public final static int defaultCode=0;

    @Override
    public void onActivityResult(int request, int result, @Nullable  Intent data) {
        super.onActivityResult(request, result, data);
        // Both the request and the result code are compared with the same value
        if(request==requestCode && result==requestCode) {
            // The old adapter is notified before the reload. It is then replaced by a new adapter
            // built on the new list, because loadImages swaps items for a fresh list.
            adapter.notifyDataSetChanged();
            // Here loadImages runs on the thread delivering the activity result, not in a
            // background task.
            loadImages();

            adapter = new ImagePagerListAdapter(getActivity(), items, this);
            grid.setAdapter(adapter);
            actionLayout.setVisibility(View.GONE);
            selectAll.setChecked(false);
        }
    }


}
