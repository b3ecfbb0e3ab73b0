/*
 * Stand-in for PictureSelector v2 (com.luck.picture.lib, JitPack only, not served by the Maven registry):
 * com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView, the view for long images. Here it shows the whole
 * bitmap scaled to its width, from the top; no tiling, zoom or pan (those settings are kept only).
 */
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SubsamplingScaleImageView extends AppCompatImageView {

    private boolean quickScaleEnabled;
    private boolean zoomEnabled;
    private boolean panEnabled;
    private int doubleTapZoomDuration;
    private int minimumScaleType;
    private int doubleTapZoomDpi;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_START);
        setAdjustViewBounds(true);
    }

    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public void setDoubleTapZoomDuration(int durationMs) {
        this.doubleTapZoomDuration = durationMs;
    }

    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
    }

    public void setDoubleTapZoomDpi(int dpi) {
        this.doubleTapZoomDpi = dpi;
    }

    public void setImage(ImageSource imageSource, ImageViewState state) {
        setImageBitmap(imageSource.bitmap);
    }
}
