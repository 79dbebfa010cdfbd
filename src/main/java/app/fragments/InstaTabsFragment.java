/*
 * Two-page tab screen for the InstaImageFragment and InstaVideoFragment pages, and itself a page
 * of GalleryFragment. onCreateView binds a TabPagerAdapter holding both pages to the ViewPager and
 * TabLayout. It then replaces each generated tab's view with the custom_tab layout and adds a
 * TabLayoutListener.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drasavik.socialvideodownload.videodownloader.R;

import tabs.TabLayoutListener;

public class InstaTabsFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_insta, viewGroup, false);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.tabLayout = rootView.findViewById(R.id.tab_layout);
        TabPagerAdapter viewPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 1);
        viewPagerAdapter.addFragment(new InstaImageFragment(), getActivity().getString(R.string.photos));
        viewPagerAdapter.addFragment(new InstaVideoFragment(), getActivity().getString(R.string.video));
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(this.viewPager);
        // These titles must match the adapter's pages one for one. A third page without a third
        // title here would throw ArrayIndexOutOfBoundsException in the loop below.
        String[] tabs = new String[]{getActivity().getString(R.string.photos), getActivity().getString(R.string.video)};
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Inflating with a null parent means the layout's root layout params are ignored.
                View customTab = LayoutInflater.from(rootView.getContext()).inflate(R.layout.custom_tab, null);
                ((TextView) customTab.findViewById(R.id.tab_text)).setText(tabs[i]);
                tab.setCustomView(customTab);
                if (i == 0) {
                    // Only the first custom view is marked selected, to match page 0, which shows
                    // at start.
                    customTab.setSelected(true);
                }
            }
        }
        // The listener is added after every tab has its custom view, and it receives this fragment
        // and the index 3.
        tabLayout.addOnTabSelectedListener(new TabLayoutListener(this, 3));
        return rootView;
    }
}
