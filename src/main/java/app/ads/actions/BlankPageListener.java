package app.ads.actions;

import androidx.viewpager.widget.ViewPager;

/**
 * All three page-change callbacks are empty, so attaching this listener has no effect.
 */
public final class BlankPageListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
    }
}
