package com.yz.videoplayer.component;

import android.content.Context;

/**
 * Bottom bar with the play button, seek bar, times and full-screen button.
 * The player UI library's stock component as it is; VideoController adds it under this name.
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public VodControlView(Context context) {
        super(context);
    }
}
