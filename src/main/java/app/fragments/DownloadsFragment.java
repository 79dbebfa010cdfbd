/*
 * Inflates the downloads layout and fills its gallery container with a new GalleryFragment through
 * the child fragment manager.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drasavik.socialvideodownload.videodownloader.R;

public class DownloadsFragment extends Fragment {


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_download, container, false);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // This runs on every view creation. Using replace rather than add keeps a single gallery
        // in the container when the view is rebuilt.
        transaction.replace(R.id.gallery_container, new GalleryFragment());
        transaction.commit();

        return rootView;
    }
}
