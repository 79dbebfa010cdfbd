// Plain stand-in for the Meta Audience Network SDK class com.facebook.ads.MediaView (an ad/analytics SDK that is not served); it never fills an ad.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain empty view, usable in layout XML. */
public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
