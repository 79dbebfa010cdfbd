/*
 * Starts playback and shows the media controls once the preview video is prepared. The finishing
 * and destroyed checks skip this when preparation ends after the screen has closed, so a closed
 * activity's views are not touched.
 */
package app.ads.actions;

import android.media.MediaPlayer;

import com.drasavik.socialvideodownload.videodownloader.VideoPreviewActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPreviewActivity activity;

    public VideoPreparedListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.videoView.start();
            this.activity.mediaController.show();
        }
    }
}
