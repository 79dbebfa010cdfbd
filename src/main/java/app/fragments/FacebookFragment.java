/*
 * Builds a two-tab screen whose ViewPager pages a FacebookImageFragment under the photos title and
 * a FacebookVideoFragment under the video title. Each tab gets a custom view holding its label,
 * and a TabLayoutListener handles tab changes.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drasavik.socialvideodownload.videodownloader.R;

import tabs.TabLayoutListener;

public class FacebookFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.fragment_facebook, container, false);

        viewPager= rootView.findViewById(R.id.view_pager);
        tabLayout= rootView.findViewById(R.id.tab_layout);
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), 0);
        adapter.addFragment(new FacebookImageFragment(), getActivity().getString(R.string.photos));
        adapter.addFragment(new FacebookVideoFragment(), getActivity().getString(R.string.video));
        viewPager.setAdapter(adapter);
        // This creates one tab per adapter page, so it must run before the loop below that
        // decorates the tabs.
        tabLayout.setupWithViewPager(viewPager);

        // Tab i takes tabLabels[i], so the labels must follow the order in which fragments were
        // added to the adapter. Adding a page without adding a label here would overrun the array.
        String[] tabLabels = {getActivity().getString(R.string.photos),
                getActivity().getString(R.string.video)
        };

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Inflated with no parent, because the tab takes the view itself through
                // setCustomView.
                @SuppressLint("InflateParams") View customTab = LayoutInflater.from(rootView.getContext()).inflate(R.layout.custom_tab, null);

                TextView tabText = customTab.findViewById(R.id.tab_text);
                tabText.setText(tabLabels[i]);
                tab.setCustomView(customTab);

                if (i == 0) {
                    // Marks the first tab's view as selected at start, since the pager opens on
                    // position 0.
                    customTab.setSelected(true);
                }
            }
        }


        tabLayout.addOnTabSelectedListener(new TabLayoutListener(this, 2));
        return rootView;
    }

}
