package com.ultrasolution.videoplayer.P_activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarotia.vpndownloader.allvideodownloader.freedownloader.R;

import app.model.VideoItem;

import java.util.List;

/**
 * Plays a list of videos from the given index ("video_info": video_index, video_list); the
 * controller's next and previous buttons and the end of a video step through the list.
 */
public class P_VideoPlayerActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {
    public List<VideoItem> videos;
    public int index;
    public VideoView videoView;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_activity_video_player);
        Bundle info = getIntent().getBundleExtra("video_info");
        videos = (List<VideoItem>) info.getSerializable("video_list");
        videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        controller.setPrevNextListeners(v -> play(index + 1), v -> play(index - 1));
        videoView.setMediaController(controller);
        videoView.setOnCompletionListener(this);
        play(info.getInt("video_index"));
    }

    /** Plays the video at position i; positions outside the list are ignored. */
    public void play(int i) {
        if (i < 0 || i >= videos.size()) {
            return;
        }
        index = i;
        setTitle(videos.get(i).title);
        videoView.setVideoPath(videos.get(i).path);
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        play(index + 1);
    }
}
