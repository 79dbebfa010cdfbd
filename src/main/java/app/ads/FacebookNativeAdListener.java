/*
 * Renders a Facebook Audience Network native ad into a NativeAdLayout once it loads, and on error
 * passes the same layout and activity to AdManager.loadNativeAd. Rendering inflates
 * native_ad_unit, fills its title, body, social context, sponsored label and call-to-action
 * button, and adds the AdChoices view. The title and the button are the views registered for
 * clicks.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.drasavik.socialvideodownload.videodownloader.R;

import java.util.ArrayList;

public final  class FacebookNativeAdListener implements NativeAdListener {
    public final Activity activity;
    public final NativeAd nativeAd;
    public final NativeAdLayout adLayout;

    public FacebookNativeAdListener(Activity activity, NativeAd nativeAd, NativeAdLayout adLayout) {
        this.adLayout = adLayout;
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    public void onMediaDownloaded(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
        AdManager.loadNativeAd(this.adLayout, this.activity);
    }

    public void onAdLoaded(Ad ad) {
        // Only the ad this listener was built for is rendered; unregisterView clears any earlier
        // binding before the views are bound again.
        if (this.nativeAd != null && this.nativeAd == ad) {
            this.nativeAd.unregisterView();
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            NativeAdLayout nativeAdLayout = this.adLayout;
            // Inflated without attaching and then added explicitly; earlier children of
            // nativeAdLayout are not removed first.
            View adView = (LinearLayout) inflater.inflate(R.layout.native_ad_unit, (ViewGroup) nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
            // The AdChoices view is placed only when the inflated unit has that container.
            if (adChoicesContainer != null) {
                AdOptionsView adOptionsView = new AdOptionsView(this.activity, this.nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
            }
            MediaView iconView = (MediaView) adView.findViewById(R.id.native_ad_icon);
            TextView titleView = (TextView) adView.findViewById(R.id.native_ad_title);
            MediaView mediaView = (MediaView) adView.findViewById(R.id.native_ad_media);
            TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
            Button callToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeAd.getAdvertiserName());
            ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
            ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(nativeAd.getAdSocialContext());
            // The button is hidden when the ad has no call to action, yet its text is still set
            // and it stays in the clickable list.
            callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            callToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(callToAction);
            // The media and icon go to the SDK as MediaViews, and only the title and the button
            // respond to clicks.
            nativeAd.registerViewForInteraction(adView, mediaView, iconView, clickableViews);
        }
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
