/*
 * Glide listener that empties an ad container when its image fails to load. A successful load
 * leaves the container as it is. The type only records which PromoAds layout created it: 0 banner,
 * 1 native banner, 2 large native.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ViewClearer implements RequestListener<Drawable> {
    public final int type;
    public final ViewGroup container;

    public ViewClearer(LinearLayout adView, int type) {
        this.type = type;
        container = adView;
    }


    /**
     * Every branch removes all child views, so the type does not change the result.
     */
    public final void clearContainer() {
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

    /** A failed image load empties the container; Glide then shows its error placeholder, if any. */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        clearContainer();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the drawable on the target as usual; returning true would
        // skip that.
        return false;
    }
}
