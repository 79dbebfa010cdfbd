package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Adapter class for tab pager to navigate tabs. This adapter extends FragmentPagerAdapter and
 * contains the list of all fragments and the titles of all tabs
 * This class has following function
 * 
 * 1) Add fragments and their respective tab title
 * 2) getCount(), returns total number of fragments to be displayed on screen
 * 3) getItem(), returns the fragment at a certain position
 * 4) getPageTitle(), returns tab title of a certain position
 *
 */

public final class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * fragments and titles stay index-aligned: entry i of one belongs to entry i of the other, so
     * add entries only through addFragment.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public final int mode;

    /**
     * Adds a fragment and its tab title
     *
     * @param fragment fragment shown in the tab
     * @param title title of the tab
     */
    public final void addFragment(Fragment fragment, String title) {
        // Tabs appear in call order, and nothing stops the same fragment from being added twice.
        switch (mode) {
            case 0: fragments.add(fragment); titles.add(title); break;
            case 1: fragments.add(fragment); titles.add(title); break;
            case 2: fragments.add(fragment); titles.add(title); break;
            default: fragments.add(fragment); titles.add(title); break;
        }

    }


    /**
     * Initialize FragmentManager object with constructor
     *
     * @param manager  refers to FragmentManager object
     * @see FragmentManager
     */
    public TabPagerAdapter(FragmentManager manager, int mode) {
        super(manager);
        this.mode = mode;

    }


    /**
     * <p>function to return total number of fragments to display
     *
     * @return size of the fragment list
     */
    @Override
    public final int getCount() {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                // The tab count comes from the fragment list alone, so titles must hold at least
                // as many entries.
                return fragments.size();
            default:
                return fragments.size();
        }

    }

    /**
     * <p>returns fragment by its position</p>
     *
     * @param position
     */
    @Override
    public final Fragment getItem(int position) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                // position must be from 0 to getCount() - 1; any other value makes the list throw.
                return fragments.get(position);
            default:
                return fragments.get(position);
        }
    }

    /**
     * <p>This method returns the title of the page at a position</p>
     *
     * @param position
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Looked up by the same index as getItem, which is why both lists must stay
                // aligned.
                return titles.get(position);
            default:
                return titles.get(position);
        }
    }
}
