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
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    public TabSelectListener(MainActivity activity, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, int starIndex) {
        this.starIndex = starIndex;
        this.activity = activity;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    public final void onClick(View view) {
        ImageView star5 = this.star5;
        ImageView star4 = this.star4;
        ImageView star3 = this.star3;
        ImageView star2 = this.star2;
        // The views reach setRatingStars in the order star1 to star5, so the constructor
        // argument order decides which star is which.
        ImageView star1 = this.star1;
        MainActivity mainActivity = this.activity;
        switch (starIndex) {
            case 0:
                // getClass() has no effect beyond throwing NullPointerException early when
                // activity is null.
                mainActivity.getClass();
                mainActivity.setRatingStars(1, star1, star2, star3, star4, star5);
                return;
            case 1:
                mainActivity.getClass();
                mainActivity.setRatingStars(2, star1, star2, star3, star4, star5);
                return;
            case 2:
                mainActivity.getClass();
                mainActivity.setRatingStars(3, star1, star2, star3, star4, star5);
                return;
            case 3:
                mainActivity.getClass();
                mainActivity.setRatingStars(4, star1, star2, star3, star4, star5);
                return;
            // Any index above 3, not just 4, gives the full rating of 5.
            default:
                mainActivity.getClass();
                mainActivity.setRatingStars(5, star1, star2, star3, star4, star5);
                return;
        }
    }
}
