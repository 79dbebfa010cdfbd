/*
 * Plays the video at AppInitializer.selectedPath in a VideoView with standard media controls, and
 * starts playback on create and on every resume.
 */
package com.drasavik.socialvideodownload.videodownloader;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import app.core.AppInitializer;
import app.ui.listeners.ScreenClickListener;

public class PlayerActivity extends BaseActivity {
    public static final int defaultPosition = 0;
    public VideoView videoView;
    public String videoPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        videoView = findViewById(R.id.videoView);
        // The path is captured once here; onResume replays this same path even if
        // AppInitializer.selectedPath changes later.
        videoPath = AppInitializer.selectedPath;

        videoView.setVideoPath(videoPath);

        // Anchoring to the video view places the playback controls over it.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();

        findViewById(R.id.ivBack).setOnClickListener(new ScreenClickListener(this, 11));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch the path is set and started
        // twice. Setting the path reopens the video, so after any return playback starts from the
        // beginning.
        videoView.setVideoPath(videoPath);
        videoView.start();
    }
}
