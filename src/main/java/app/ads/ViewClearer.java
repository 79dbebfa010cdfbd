package app.ads;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * This is handed to the image loads in PromoAds. When invoked, it empties the ad container.
 */
public final class ViewClearer implements g3.e{
    public final int type;
    public final ViewGroup container;

    public ViewClearer(LinearLayout adView, int type) {
        this.type = type;
        container = adView;
    }

    @Override

    public final void a() {
        // Types 0, 1 and 2 only record the caller. Every type clears the container the same way.
        switch (type){
            case 0:
                this.container.removeAllViews();
                return;
            case 1:
                this.container.removeAllViews();
                return;
            default:
                this.container.removeAllViews();
        }
    }
}
