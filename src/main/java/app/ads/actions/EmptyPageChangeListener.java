/*
 * A ViewPager page-change listener whose three callbacks all have empty bodies, so registering it
 * makes scroll, drag-state and selection events have no effect.
 */
package app.ads.actions;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }
}
