package com.jallelin.hd_downloader.ui.D_activities;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

/**
 * Plays one downloaded file (extras VIDEO_NAME and VIDEO_PATH).
 */
public class D_VideoPlayer extends AppCompatActivity {
    public VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_video_player);
        setTitle(getIntent().getStringExtra("VIDEO_NAME"));
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("VIDEO_PATH"));
        videoView.start();
    }
}
