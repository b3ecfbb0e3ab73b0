package com.yz.videoplayer.component;

import android.content.Context;
import android.widget.ImageView;

import xyz.doikki.videocontroller.R;

/**
 * Cover picture, start button and loading bar shown before playback: the player's stock component,
 * with its cover ImageView handed out so the caller can load the poster into it.
 */
public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public PrepareView(Context context) {
        super(context);
    }

    public ImageView getImgCover() {
        return findViewById(R.id.thumb);
    }
}
