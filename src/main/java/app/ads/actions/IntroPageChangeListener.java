/*
 * Keeps the intro screen's page indicator and next button in step with the selected ViewPager2
 * page.
 */
package app.ads.actions;

import androidx.viewpager2.widget.ViewPager2;

import com.drasavik.socialvideodownload.videodownloader.FirstintroActivity;

public final class IntroPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final FirstintroActivity activity;

    public IntroPageChangeListener(FirstintroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        FirstintroActivity introActivity = this.activity;
        introActivity.updateIndicator(position);
        // Only the last page shows "Get Started". With three intro items, position 2 shows it and
        // positions 0 and 1 show "Next".
        if (position == introActivity.introItems.size() - 1) {
            introActivity.nextButton.setText("Get Started");
        } else {
            introActivity.nextButton.setText("Next");
        }
    }
}
