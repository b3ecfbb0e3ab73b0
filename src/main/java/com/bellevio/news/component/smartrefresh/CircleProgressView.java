/*
 * Draws a grey stroked arc whose length follows a 0 to 1 fraction, and can spin itself with a
 * repeating rotation. onMeasure fits a square drawing rectangle inset by half the stroke.
 * setProgressPersent stores the fraction and redraws, and onDraw turns it into the arc's sweep.
 * The stroke width is computed in each constructor before initView, which copies it into the
 * paint.
 */
package com.bellevio.news.component.smartrefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.bellevio.news.utils.UIUtils;

/**
 * <p>
 * CircleProgressView
 * 刷新时的百分比圆
 */

public class CircleProgressView extends View {
    public Paint mPaint;//绘制弧度的画笔
    /**
     * Stroke width of 1dp in pixels; it must be set before initView reads it into the paint.
     */
    public float lineWidth;
    public RectF mRectF;//绘制弧度的矩阵
    public int width, height;//控件宽高
    /**
     * A fraction scaled to 350 degrees, so 1 leaves a 10 degree gap and 0.5 sweeps 175 degrees.
     */
    public float persent = 0;//进度的百分比

    public CircleProgressView(Context context) {
        super(context);
        lineWidth = UIUtils.dp2px(context, 1);
        initView();
    }
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineWidth = UIUtils.dp2px(context, 1);
        initView();
    }

    /**
     * 初始化进度动画
     */
    private Animation getProgressAnimation() {
        // Spins about the view's own centre, one turn per 500 ms with linear speed. A repeat count
        // of 10000 gives 10001 turns, about 83 minutes, unless clearAnimation stops it.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(10000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 初始化
     */
    private void initView() {
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#bbbbbb"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // The arc starts at 90 degrees, the bottom of the circle, and sweeps clockwise.
        canvas.drawArc(mRectF, 90, persent * 350, false, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Squares the rectangle to the smaller side, for example 40x30 becomes 30x30. The view's
        // measured size itself is left as super.onMeasure set it.
        if (width != height) {
            width = height = Math.min(width, height);
        }
        // Insets by half the stroke so the line is not clipped. With a 30px side and a 3px stroke
        // the rectangle spans 1.5 to 28.5.
        mRectF.left = lineWidth / 2; // 左上角x
        mRectF.top = lineWidth / 2; // 左上角y
        mRectF.right = width - lineWidth / 2; // 右下角x
        mRectF.bottom = height - lineWidth / 2; // 右下角y
    }


    /**
     * 设置进度条颜色
     */
    public void setProgressColor(int progressColor) {
        mPaint.setColor(progressColor);
    }


    public void setProgressPersent(float persent) {
        this.persent = persent;
        // Requests a redraw so onDraw picks up the new fraction.
        this.invalidate();
    }

    public void startProgressAnimation(){
        this.startAnimation(getProgressAnimation());
    }
}
