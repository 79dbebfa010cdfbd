/*
 * Dispatches clicks from three adapters by action. Action 0 plays a FileEntry in PlayerActivity, 1
 * marks a language row selected, 2 opens VideoPreviewActivity for a video MediaItem, and any other
 * value opens VideoPreviewStatusActivity for an ImagePagerListAdapter list. Action 0 and the
 * default route the launch through the ad flow chosen by MyApps.adType, handing the intent to
 * StartIntentCallback or IntentLauncher. target must be the adapter type that the action casts to.
 */
package app.lang.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.AdManager;
import app.ads.AdsManager;
import app.ads.PromoAds;
import app.download.DownloadUtils;

import com.drasavik.socialvideodownload.videodownloader.MyApps;
import com.drasavik.socialvideodownload.videodownloader.PlayerActivity;
import com.drasavik.socialvideodownload.videodownloader.VideoPreviewActivity;
import com.drasavik.socialvideodownload.videodownloader.VideoPreviewStatusActivity;
import com.drasavik.socialvideodownload.videodownloader.WhatsappActivity;

import java.util.ArrayList;

import app.core.AppInitializer;
import app.model.FileEntry;
import app.model.MediaItem;

public final class ItemClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Cast per action: PreviewPagerAdapter for 0 and 2, LanguageAdapter for 1, and
     * ImagePagerListAdapter otherwise.
     */
    public final Object target;
    /**
     * Index into the target's list, captured when the listener was bound.
     */
    public final int position;


    public ItemClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;

    }

    @Override
    public final void onClick(View view) {
        ArrayList items;
        Activity activity;
        switch(action) {
            case 0:
                PreviewPagerAdapter previewPagerAdapter = (PreviewPagerAdapter) target;
                items = previewPagerAdapter.items;
                // Only entries for which AppInitializer.findMatches returns something are played;
                // tapping any other entry does nothing.
                if (!AppInitializer.findMatches(((FileEntry) items.get(position)).path).isEmpty()) {
                    // selectedPath is set before the ad flow runs, so it already holds this path
                    // when the player intent starts.
                    AppInitializer.selectedPath = ((FileEntry) items.get(position)).path;
                    activity = previewPagerAdapter.activity;
                    Intent intent = new Intent(activity, PlayerActivity.class);
                    // Each ad type passes a different mode to the callback; an ad type matching
                    // none of the four checks launches nothing.
                    if (MyApps.adType.equals("admob") || MyApps.adType.equals("adx")) {
                        AdsManager.showAd(activity, new StartIntentCallback(previewPagerAdapter, intent, 0));
                        return;
                    }
                    if (MyApps.adType.equals("cust")) {
                        PromoAds.showProgressThenCallback(activity, new StartIntentCallback(previewPagerAdapter, intent, 1));
                        return;
                    }
                    if (MyApps.adType.equals("fb")) {
                        AdManager.showInterstitial(activity, new StartIntentCallback(previewPagerAdapter, intent, 2));
                        return;
                    }
                    if (MyApps.adType.equals("cLink")) {
                        // Unless either flag equals yes, the player starts directly and the
                        // custom-tab ad opens over it; otherwise the progress flow starts the
                        // player with mode 3.
                        if (!MyApps.noValue.equals("yes") && !MyApps.tstProAds.equals("yes")) {
                            activity.startActivity(intent);
                            PromoAds.openCustomTab(activity, MyApps.custAdUrl);
                        } else {
                            PromoAds.showProgressThenCallback(activity, new StartIntentCallback(previewPagerAdapter, intent, 3));
                        }
                    }
                }
                return;
            case 1:
                LanguageAdapter languageAdapter = (LanguageAdapter) target;
                languageAdapter.selectedPosition = position;
                // notifyDataSetChanged rebinds every row, so both the old and the new selected
                // rows redraw.
                languageAdapter.notifyDataSetChanged();
                return;
            case 2:
                PreviewPagerAdapter mediaPreviewAdapter = (PreviewPagerAdapter) target;
                items = mediaPreviewAdapter.items;
                // The pattern is anchored with $, so only the final extension counts: /a/clip.mp4
                // matches and /a/clip.mp4.jpg does not. When extractGroup gives an empty result,
                // nothing opens.
                if (!DownloadUtils.extractGroup(((MediaItem) items.get(position)).path, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {
                    activity = mediaPreviewAdapter.activity;
                    Intent intent = new Intent(activity, VideoPreviewActivity.class);
                    intent.putExtra("videoPath", ((MediaItem) items.get(position)).path);
                    activity.startActivity(intent);
                }
                return;
            default:
                ImagePagerListAdapter imagePagerListAdapter = (ImagePagerListAdapter) target;
                activity = imagePagerListAdapter.activity;
                Intent intent = new Intent(activity, VideoPreviewStatusActivity.class);
                // The list is copied into a new ArrayList because putParcelableArrayListExtra
                // takes an ArrayList, while images is typed as a List.
                intent.putParcelableArrayListExtra("images", new ArrayList(imagePagerListAdapter.images));
                intent.putExtra("position", position);
                // file_download is empty when the adapter's listener is a WhatsappActivity and
                // download otherwise.
                intent.putExtra("file_download", imagePagerListAdapter.listener instanceof WhatsappActivity ? "" : "download");
                if (!MyApps.adType.equals("admob") && !MyApps.adType.equals("adx")) {
                    if (MyApps.adType.equals("cust")) {
                        PromoAds.showProgressThenCallback(activity, new IntentLauncher(imagePagerListAdapter, intent, 1));
                        return;
                    }
                    if (MyApps.adType.equals("fb")) {
                        AdManager.showInterstitial(activity, new IntentLauncher(imagePagerListAdapter, intent, 2));
                        return;
                    }
                    if (MyApps.adType.equals("cLink")) {
                        if (!MyApps.noValue.equals("yes") && !MyApps.tstProAds.equals("yes")) {
                            activity.startActivity(intent);
                            PromoAds.openCustomTab(activity, MyApps.custAdUrl);
                        } else {
                            PromoAds.showProgressThenCallback(activity, new IntentLauncher(imagePagerListAdapter, intent, 3));
                        }
                        return;
                    }
                    // Other ad types return without launching anything.
                    return;
                }
                AdsManager.showAd(activity, new IntentLauncher(imagePagerListAdapter, intent, 0));
        }
    }
}
