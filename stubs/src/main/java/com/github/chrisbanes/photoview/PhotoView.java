/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.3.0, JitPack only, not served by the Maven
 * registry). The app uses it as a plain ImageView (Glide target, click listener); no pinch zoom here.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
