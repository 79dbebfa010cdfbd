package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import app.model.FileEntry;
import app.ui.listeners.ActionClickListener;

public class WhatsAppVideoFragment extends Fragment implements ListResultCallback{

    
    /**
     * Serves as both the request code and the expected result code that trigger a reload in
     * onActivityResult.
     */
    public final int requestCode = 10;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout loaderLayout;
    public RelativeLayout emptyLayout;
    public LinearLayout actionLayout;
    public CheckBox selectAllCheckBox;

    /**
     * Starts empty, so an adapter can be built over it before loadVideos finds the download folder.
     */
    public ArrayList<FileEntry> videoFiles = new ArrayList<>();
    public final ArrayList<FileEntry> selectedFiles = new ArrayList<>();
    public ImagePagerListAdapter adapter;
    public LoadVideosTask loadTask;

    public LinearLayout deleteButton;
    public FloatingActionButton fab;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.fragment_whats_video_fragments, container, false);

        refreshLayout = rootView.findViewById(R.id.swipeToRefresh);
        loaderLayout = rootView.findViewById(R.id.loaderLay);
        emptyLayout = rootView.findViewById(R.id.emptyLay);
        selectAllCheckBox = rootView.findViewById(R.id.selectAll);
        recyclerView = rootView.findViewById(R.id.videoGrid);
        actionLayout = rootView.findViewById(R.id.actionLay);
        deleteButton = rootView.findViewById(R.id.deleteIV);
        fab = rootView.findViewById(R.id.btnRefresh);

        recyclerView.setLayoutManager(new GridLayoutManager(rootView.getContext(), 3));

        refreshLayout.setOnRefreshListener(new VideoRefreshListener(this));

        // Loading starts each time the view is created; the task is kept so onDestroy can cancel
        // it.
        loadTask = new LoadVideosTask(this);
        loadTask.execute();

        deleteButton.setOnClickListener(new ActionClickListener( this, 4));

        ((CheckBox) rootView.findViewById(R.id.selectAll)).setOnCheckedChangeListener(new SelectAllListener(this));
        recyclerView.addOnScrollListener(new ScrollFabListener(this));

        return rootView;
    }

    /**
     * <p>
     * OnDestroy() lifecycle callback for fragment, cancels the loading task if it is still running.
     * </p>
     *
     */
    @Override
    public final void onDestroy() {
        if(loadTask != null)
            loadTask.cancel(true);

        super.onDestroy();
    }

   
    //method to get all downloaded videoFiles into list
    public final void loadVideos() {
        // For example <external storage>/Download/<app name>/Videos.
        String path = Environment.getExternalStorageDirectory().toString() +
                File.separator + "Download" + File.separator + getResources().getString(R.string.app_name) + "/" + "Videos";
        File folder = new File(path);
        // If the folder is missing, the list keeps its previous value, which is empty before the
        // first successful load.
        if (!folder.isDirectory()) {

            return;
        }

        // A new list object is created here, so any adapter built on the old list no longer sees
        // the files.
        videoFiles = new ArrayList<>();
        if (folder.isDirectory()) {

            File[] files = folder.listFiles();
            // listFiles returns null when the folder cannot be read; the list then stays empty.
            if (files == null) {
                return;
            }
            // A null comparator sorts by natural File order, which compares path names.
            Arrays.sort(files, null);

            for (File videoFile : files) {

                videoFiles.add(new FileEntry(videoFile.getAbsolutePath()));

            }
        }
    }

    /**
     * <p>Callback for result from activities started from this fragment.</p>
     * <p>When both the request code and the result code are 10, the videos are reloaded.</p>
     *
     * @param requestCode Request code the activity was started with
     * @param resultCode Result code returned by the activity
     * @param data Intent returned by the activity
     */

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == this.requestCode) {
            adapter.notifyDataSetChanged();
            loadVideos();
            if (videoFiles != null) {
                // A new adapter is needed because loadVideos replaced the list the old adapter was
                // holding.
                adapter = new ImagePagerListAdapter(getActivity(), videoFiles, this);
                recyclerView.setAdapter(adapter);
            }
            actionLayout.setVisibility(View.GONE);
            selectAllCheckBox.setChecked(false);

        }
    }

    @Override
    public final void onResult(List list) {
        selectedFiles.clear();
        // The selection is rebuilt from each item's selected flag, so it always mirrors the list
        // passed in.
        for (FileEntry entry : ((List<FileEntry>) list))
            if (entry.selected)
                selectedFiles.add(entry);

        // Select-all becomes ticked once every file is selected and unticked when none are; a
        // partial selection leaves it unchanged.
        if ( selectedFiles.size() == videoFiles.size() )
            selectAllCheckBox.setChecked(true);


        if ( selectedFiles.isEmpty() )
            selectAllCheckBox.setChecked(false);
        actionLayout.setVisibility(selectedFiles.isEmpty() ? View.GONE : View.VISIBLE);

    }
}
