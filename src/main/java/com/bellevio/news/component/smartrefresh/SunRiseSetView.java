/*
 * Draws the refresh icon bitmap near the top of the view, horizontally centred on a point computed
 * from the padded size. onSizeChanged derives the content size, a radius and the centre point, and
 * onDraw places the bitmap using them. setPercent stores a fraction and requests a redraw.
 */
package com.bellevio.news.component.smartrefresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.bellevio.news.R;
import com.bellevio.news.utils.KLog;
import com.bellevio.news.utils.UIUtils;

/**
 * <p>
 * SunRiseSetView
 * 日出日落的view
 */

public class SunRiseSetView extends View {
    public Paint mSunPaint;//绘制太阳的画笔
    public Bitmap mSunBitmap;
    public int mWidth, mHeight;//控件宽高
    /**
     * Content size minus 15dp, taken from the width when half the width is below the height,
     * otherwise from the height.
     */
    public float mRadius;//太阳的轨道半径
    public float mPercent = 0;//进度的百分比
    public int sweepAngle = 150;

    public Context mContext;
    public Point mCenterPoint;
    public SunRiseSetView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SunRiseSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        mSunBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.refresh_icon);
        mSunPaint = new Paint();
        mSunPaint.setAntiAlias(true);
        mSunPaint.setStyle(Paint.Style.STROKE);
        mCenterPoint = new Point();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        KLog.e(mRadius);
        // At 3π/2 the cosine is about zero, so the radius adds almost nothing and left is roughly
        // centerX minus half the bitmap width. The top is fixed at 10px.
        double angle = Math.PI / 2 * 3;
        float left =(float)(mCenterPoint.x - mRadius * Math.cos(angle) - mSunBitmap.getWidth() / 2);
        KLog.e("left=" + left);
        KLog.w("top=" + 10.0F);
        canvas.drawBitmap(mSunBitmap, left, 10, mSunPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w - getPaddingStart() - getPaddingEnd();
        mHeight = h - getPaddingBottom() - getPaddingTop();
        // With 200x80 content, 100 < 80 is false, so the radius becomes 80 minus 15dp.
        if (mWidth / 2 < mHeight) {
            mRadius = mWidth - UIUtils.dp2px(mContext, 15);
        }else{
            mRadius = mHeight - UIUtils.dp2px(mContext, 15);
        }
        // The centre lies at mid-width on the bottom edge, in padding-free coordinates.
        mCenterPoint.x = mWidth / 2;
        mCenterPoint.y = mHeight;
    }

    public void setPercent(float percent) {
        // Stores the fraction and invalidates to request a redraw.
        this.mPercent = percent;
        invalidate();
    }

}
