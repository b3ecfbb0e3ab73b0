/*
 * A FrameLayout wrapper that inflates a layout holding a VideoView and forwards start, pause,
 * resume, release and isPlaying to it. setUp must be called first. It creates a fresh
 * VideoController, configures it, builds its controls with the title, attaches it to the VideoView
 * and sets the url.
 */
package com.yz.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayer extends FrameLayout {
    private Context context;
    private VideoView videoView;
    private VideoController videoController;

    public VideoPlayer(Context context) {
        super(context);

        this.context = context;
        initView();
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.videoplayer_layout, this);
        videoView = findViewById(R.id.videoview);

    }

    /**
     * Each call builds a new controller and replaces the one attached to the VideoView.
     */
    public void setUp(String title, String url) {
        videoController = new VideoController(context);
        videoController.setEnableOrientation(false);
        videoController.setCanChangePosition(true);
        videoController.setupControls(title);

        videoView.setVideoController(videoController);
        videoView.setUrl(url);
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public ImageView getImgCover() {
        // Depends on setUp having run, since videoController and its prepare view are created
        // there.
        return videoController.getPrepareView().getImgCover();
    }

    public void start() {
        videoView.start();
    }

    public void resume() {
        videoView.resume();
    }

    public void release() {
        videoView.release();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }
}
