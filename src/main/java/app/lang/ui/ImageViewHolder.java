/*
 * Holds one ThumbnailAdapter row and opens PreviewActivity when the card is tapped, passing the
 * adapter's whole item list and the tapped index. The launch goes through the ad flow selected by
 * MyApps.adType, and PreviewIntentCallback starts the intent once that flow calls back.
 */
package app.lang.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;

import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.PreviewActivity;
import com.drasavik.socialvideodownload.videodownloader.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ThumbnailAdapter owner;
    public final ImageView thumbnail;
    public final ImageView playButton;
    public final ImageView moreButton;

    public ImageViewHolder(ThumbnailAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.thumbnail = view.findViewById(R.id.imageView);
        this.playButton = view.findViewById(R.id.iv_play);
        ((RelativeLayout) view.findViewById(R.id.card_view)).setOnClickListener(this);
        this.moreButton = view.findViewById(R.id.iv_more);
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.activity, PreviewActivity.class);
        intent.putParcelableArrayListExtra("images", owner.items);
        // getAdapterPosition reads the position at click time, so inserts or removals since
        // binding do not shift it; it is -1 while the holder is mid-update.
        intent.putExtra("position", this.getAdapterPosition());
        intent.putExtra("statusdownload", "download");
        Activity activity = owner.activity;
        if (!MyApps.adType.equals("admob") && !MyApps.adType.equals("adx")) {
            PreviewIntentCallback callback;
            if (MyApps.adType.equals("cust")) {
                callback = new PreviewIntentCallback(owner, intent, 1);
            } else if (MyApps.adType.equals("fb")) {
                AdManager.showInterstitial(activity, new PreviewIntentCallback(owner, intent, 2));
                return;
            } else {
                if (!MyApps.adType.equals("cLink")) {
                    // Any ad type not handled here returns without launching the preview.
                    return;
                }

                if (!MyApps.noValue.equals("yes") && !MyApps.tstProAds.equals("yes")) {
                    // With neither flag set to yes, the preview starts at once and the ad URL
                    // opens in a custom tab over it.
                    activity.startActivity(intent);
                    PromoAds.openCustomTab(activity, MyApps.custAdUrl);
                    return;
                }

                callback = new PreviewIntentCallback(owner, intent, 3);
            }

            PromoAds.showProgressThenCallback(activity, callback);
        } else {
            AdsManager.showAd(activity, new PreviewIntentCallback(owner, intent, 0));
        }

    }
}
