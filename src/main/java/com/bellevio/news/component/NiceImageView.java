package com.bellevio.news.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bellevio.news.utils.UIUtils;

/**
 * 圆角图片
 * ImageView whose picture is clipped to rounded corners (covers, banners, avatars).
 */
public class NiceImageView extends AppCompatImageView {

    public float mCornerRadius;
    public Path mPath = new Path();
    public RectF mRectF = new RectF();

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置圆角大小
     * @param cornerRadius in dp
     */
    public void setCornerRadius(int cornerRadius) {
        this.mCornerRadius = UIUtils.dp2px(cornerRadius);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mCornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The clip covers the whole view, so the corners of the drawable and of the background
        // colour inside the padding are cut alike.
        mRectF.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRectF, mCornerRadius, mCornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
