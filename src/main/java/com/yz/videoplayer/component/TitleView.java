package com.yz.videoplayer.component;

import android.content.Context;

/**
 * Title bar along the top of the video, shown in full screen.
 * The player UI library's stock component as it is; VideoController adds it under this name.
 */
public class TitleView extends xyz.doikki.videocontroller.component.TitleView {

    public TitleView(Context context) {
        super(context);
    }
}
