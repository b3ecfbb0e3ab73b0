/*
 * A floating magnet view that inflates a layout containing an AudioPlayer and passes title, url
 * and release calls through to it.
 */
package com.yz.audioplayer.floatingview;

import android.content.Context;
import android.text.TextUtils;

import com.yz.audioplayer.AudioPlayer;
import com.yz.videoplayer.R;

public class EnFloatingView extends FloatingMagnetView {

    private AudioPlayer audioPlayer;

    public EnFloatingView(Context context) {
        this(context, R.layout.floatingview);

        audioPlayer = findViewById(R.id.audioPlayer);
    }

    public EnFloatingView(Context context, int resId) {
        super(context, null);
        inflate(context, resId, this);

        audioPlayer = findViewById(R.id.audioPlayer);
    }

    public void playAudio(String title, String url) {
        audioPlayer.setSource(title, url);
    }

    /**
     * 音频URL变化时，才调整音频资源
     * */
    public void playAudioIfChanged(String title, String url) {
        // Changes the source only when a url is already loaded and differs from the new one. If
        // nothing has been loaded yet it does nothing, so the first source must come through
        // playAudio.
        if (!TextUtils.isEmpty(audioPlayer.getUrl())) {
            if (!audioPlayer.getUrl().equals(url)) {
                playAudio(title, url);
            }
        }
    }

    public void release() {
        audioPlayer.release();
    }

}
