/*
 * Keeps the selected flag of each tab's custom view in step with the tab row, setting it on select
 * and clearing it on unselect. Tabs without a custom view are skipped, so on rows that use plain
 * tabs the listener does nothing.
 */
package tabs;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Marks the custom view of the selected tab as selected, so its state_selected colours show. Kind
 * 1 is the gallery's top tab row (MyGalleryActivity), which has no custom views; kinds 2 to 5 are
 * the Photos/Video rows of the Facebook, Instagram, Pinterest and WhatsApp pages.
 */
public final class TabLayoutListener implements TabLayout.OnTabSelectedListener {

    public final Object target;
    public final int kind;

    public TabLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setSelected(true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setSelected(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
