/*
 * Hosts a ViewPager with two tabs, photos then video, backed by a TabPagerAdapter over child
 * fragments. Each tab's default view is replaced by a custom_tab view that shows its label.
 * setupWithViewPager must run before the loop, because it creates the tabs the loop decorates. Tab
 * selection changes go to a TabLayoutListener that holds this fragment.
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

public class StatusTabsFragment extends Fragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_w_app, container, false);

        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);


        // Setup ViewPager with Adapter
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), 3);
        // The order of the addFragment calls fixes the tab order, and it must match the labels
        // array below, which is indexed by tab position.
        adapter.addFragment(new PhotosFragment(),getActivity().getString(R.string.photos));
        adapter.addFragment(new WhatsAppVideoFragment(), getActivity().getString(R.string.video));


        viewPager.setAdapter(adapter);

        // Setup TabLayout with ViewPager
        tabLayout.setupWithViewPager(viewPager);

        String[] labels = new String[]{
                getActivity().getString(R.string.photos),
                getActivity().getString(R.string.video)
        };

        // Use custom tabs
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets its own inflated view, so the selected state set on one does not
                // affect the others.
                View customTabView = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_tab, null);
                TextView tabText = customTabView.findViewById(R.id.tab_text);
                tabText.setText(labels[i]); // Set label from array
                tab.setCustomView(customTabView);

                // Set first tab as selected initially
                if (i == 0) {
                    customTabView.setSelected(true);
                }
            }
        }

        // Handle tab selection to update selected state
        tabLayout.addOnTabSelectedListener(new TabLayoutListener(this,5));

        return view;
    }
}
