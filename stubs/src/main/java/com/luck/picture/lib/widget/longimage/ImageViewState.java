/*
 * Stand-in for PictureSelector v2 (com.luck.picture.lib, JitPack only, not served by the Maven registry):
 * com.luck.picture.lib.widget.longimage.ImageViewState, the scale, centre and orientation an image is shown with.
 */
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {

    final float scale;
    final PointF center;
    final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
