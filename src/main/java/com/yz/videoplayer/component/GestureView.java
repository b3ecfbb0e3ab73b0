package com.yz.videoplayer.component;

import android.content.Context;

/**
 * Brightness, volume and seek overlay shown while the user slides over the video.
 * The player UI library's stock component as it is; VideoController adds it under this name.
 */
public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(Context context) {
        super(context);
    }
}
