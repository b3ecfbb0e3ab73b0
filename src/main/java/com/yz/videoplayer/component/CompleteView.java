package com.yz.videoplayer.component;

import android.content.Context;

/**
 * Replay overlay shown when playback has ended.
 * The player UI library's stock component as it is; VideoController adds it under this name.
 */
public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(Context context) {
        super(context);
    }
}
