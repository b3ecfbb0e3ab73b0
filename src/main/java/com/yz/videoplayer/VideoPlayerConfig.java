package com.yz.videoplayer;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * The app's video-player set-up, called once from App.initVideoPlayer(): every VideoView plays
 * through the Android MediaPlayer.
 */
public class VideoPlayerConfig {

    public static void init() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());
    }
}
