/*
 * Plays one video whose path arrives in the "videoPath" extra, with MediaController playback
 * controls anchored to the VideoView. onPause pauses playback and hides the controls. onResume
 * sets the path again and starts playing, and onDestroy stops playback. A VideoPreparedListener
 * receives the prepared event.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import app.ads.actions.VideoPreparedListener;

import app.ui.listeners.ScreenClickListener;

public class VideoPreviewActivity extends BaseActivity {

    public VideoView videoView;
    public MediaController mediaController;
    public String videoPath;
    public static final int DEFAULT_FLAG = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);

        findViewById(R.id.ivBack).setOnClickListener(new ScreenClickListener(this, 12));

        videoPath = getIntent().getStringExtra("videoPath");
        videoView = findViewById(R.id.videoView);
        videoView.setVideoPath(videoPath);

        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mediaController != null) {
            mediaController.hide();
            mediaController = null;
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        if (mediaController != null) {
            mediaController.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoView != null && videoPath != null) {
            // The path is set again on every resume, so playback starts from the beginning after
            // the user returns. The first start after onCreate also happens here.
            videoView.setVideoPath(videoPath);
            videoView.start();
        }
    }
}
