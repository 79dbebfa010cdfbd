/*
 * Supplies a ViewPager with fragments and tab titles held in two parallel lists. addFragment
 * appends to both lists at once, so index i in fragments pairs with index i in titles. getItem,
 * getCount and getPageTitle read the lists by position. Each method runs the same code for either
 * mode, so mode only records which constructor built the adapter.
 */
package app.ads.actions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList fragments;
    // 0 for the one-argument constructor, 1 for the two-argument one.
    public final int mode;
    public final ArrayList titles;

    public TabPagerAdapter(FragmentManager fragmentManager) {
        // Only the visible page reaches resumed, and the others stay started.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mode = 0;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    /**
     * The int argument is never read; this constructor always sets mode to 1.
     */
    public TabPagerAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mode = 1;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
    }

    @Override
    public final Fragment getItem(int position) {
        // position must be below getCount, or ArrayList.get throws IndexOutOfBoundsException.
        ArrayList fragments = this.fragments;
        switch (mode) {
            case 0:
                return (Fragment) fragments.get(position);
            default:
                return (Fragment) fragments.get(position);
        }
    }

    @Override
    public final int getCount() {
        // The count follows fragments only. Within this class, titles stays the same length
        // because addFragment is the only method that grows either list.
        ArrayList fragments = this.fragments;
        switch (mode) {
            case 0:
                return fragments.size();
            default:
                return fragments.size();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        ArrayList titles = this.titles;
        switch (mode) {
            case 0:
                return (CharSequence) titles.get(position);
            default:
                return (CharSequence) titles.get(position);
        }
    }

    /**
     * Add every page before the adapter is set on the ViewPager, or call notifyDataSetChanged
     * afterwards. ViewPager throws when its count changes without that notification.
     */
    public final void addFragment(Fragment fragment, String title) {
        ArrayList titles = this.titles;
        ArrayList fragments = this.fragments;
        switch (mode) {
            case 0:
                fragments.add(fragment);
                titles.add(title);
                return;
            default:
                fragments.add(fragment);
                titles.add(title);
                return;
        }
    }
}
