/*
 * Builds a gallery screen of four tabbed pages, each a child fragment for one source's saved
 * media. onCreateView inflates the layout and wires the back icon. It then fills a TabPagerAdapter
 * with the four fragments and their string-resource titles, and binds that adapter to both the
 * ViewPager and the TabLayout.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drasavik.socialvideodownload.videodownloader.R;

import app.ads.actions.TabPagerAdapter;
import app.ui.listeners.ScreenClickListener;

public class GalleryFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public static final int DEFAULT_TAB;

    static {
        DEFAULT_TAB = 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.activity_my_gallery, viewGroup, false);

        rootView.findViewById(R.id.ivBack)
                .setOnClickListener(new ScreenClickListener(this, 14));

        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.tabLayout = rootView.findViewById(R.id.tabLayout);

        // The child fragment manager is used because the pages live inside this fragment, so their
        // lifecycle follows this fragment rather than the activity.
        TabPagerAdapter viewPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 0);
        viewPagerAdapter.addFragment(new StatusTabsFragment(), getActivity().getString(R.string.whatsapp));
        viewPagerAdapter.addFragment(new InstaTabsFragment(), getActivity().getString(R.string.instagram));
        viewPagerAdapter.addFragment(new FacebookFragment(), getActivity().getString(R.string.facebook));
        viewPagerAdapter.addFragment(new PinterestTabsFragment(), getActivity().getString(R.string.pinterest));
        this.viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds one tab per adapter page from the page titles the adapter
        // reports, and keeps tab and page selection in step.
        this.tabLayout.setupWithViewPager(viewPager);
        // Keeps two pages on each side of the current one alive. From page 0, pages 1 and 2 stay
        // created, and page 3 is built only when the user moves toward it.
        this.viewPager.setOffscreenPageLimit(2);
        return rootView;
    }
}
