package app.ads.actions;

import android.view.View;
import android.widget.ImageView;

import com.drasavik.socialvideodownload.videodownloader.MainActivity;

/**
 * Handles a click on one of five rating stars. Every instance holds all five views, so any click
 * can redraw the whole row.
 */
public final class TabSelectListener implements View.OnClickListener {
    // Index of the clicked star; the rating passed on is this value plus one.
    public final int starIndex;
    public final MainActivity activity;
    public final ImageView tab0Icon;
    public final ImageView tab1Icon;
    public final ImageView tab2Icon;
    public final ImageView tab3Icon;
    public final ImageView tab4Icon;

    public TabSelectListener(MainActivity mainActivity, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, int i) {
        this.starIndex = i;
        this.activity = mainActivity;
        this.tab0Icon = imageView;
        this.tab1Icon = imageView2;
        this.tab2Icon = imageView3;
        this.tab3Icon = imageView4;
        this.tab4Icon = imageView5;
    }

    @Override
    public final void onClick(View view) {
        int i = this.starIndex;
        ImageView imageView = this.tab4Icon;
        ImageView imageView2 = this.tab3Icon;
        ImageView imageView3 = this.tab2Icon;
        ImageView imageView4 = this.tab1Icon;
        // The views reach setRatingStars in the order tab0Icon to tab4Icon, so the constructor
        // argument order decides which star is which.
        ImageView imageView5 = this.tab0Icon;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MainActivity.NO_RATING;
                // getClass() has no effect beyond throwing NullPointerException early when
                // activity is null.
                mainActivity.getClass();
                mainActivity.setRatingStars(1, imageView5, imageView4, imageView3, imageView2, imageView);
                return;
            case 1:
                int i3 = MainActivity.NO_RATING;
                mainActivity.getClass();
                mainActivity.setRatingStars(2, imageView5, imageView4, imageView3, imageView2, imageView);
                return;
            case 2:
                int i4 = MainActivity.NO_RATING;
                mainActivity.getClass();
                mainActivity.setRatingStars(3, imageView5, imageView4, imageView3, imageView2, imageView);
                return;
            case 3:
                int i5 = MainActivity.NO_RATING;
                mainActivity.getClass();
                mainActivity.setRatingStars(4, imageView5, imageView4, imageView3, imageView2, imageView);
                return;
            // Any index above 3, not just 4, gives the full rating of 5.
            default:
                int i6 = MainActivity.NO_RATING;
                mainActivity.getClass();
                mainActivity.setRatingStars(5, imageView5, imageView4, imageView3, imageView2, imageView);
                return;
        }
    }
}
