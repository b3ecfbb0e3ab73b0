package com.yz.videoplayer.component;

import android.content.Context;

/**
 * Error overlay with a retry button, shown when playback fails.
 * The player UI library's stock component as it is; VideoController adds it under this name.
 */
public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }
}
