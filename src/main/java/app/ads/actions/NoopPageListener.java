/*
 * Implements every ViewPager page-change callback with an empty body, so registering it reacts to
 * no scroll, selection or state change.
 */
package app.ads.actions;

import androidx.viewpager.widget.ViewPager;

public final class NoopPageListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
