/*
 * Draws a countdown as a dimmed disc, a shrinking ring and the remaining seconds in its centre.
 * startCountDown runs a linear ValueAnimator from 0 to 100 over the set time. Each update turns
 * the value into whole degrees in mCurrentProgress and redraws, and onDraw derives both the ring
 * and the second count from that shared field. onLayout must run before onDraw because it builds
 * mRectF, which is inset by half the stroke so the ring stays inside the view. When the animation
 * ends, the optional listener is called.
 */
package com.bellevio.news.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bellevio.news.R;
import com.bellevio.news.utils.UIUtils;

public class CountDownCircleView extends View {

    public int mRingColor;
    public float mRingWidth;
    public int mRingProgessTextSize;
    public int mProgessTextColor;
    public int mCountdownTime;
    public Paint mPaint;
    public int mWidth;
    public int mHeight;
    /**
     * Elapsed sweep in degrees, from 0 to 360.
     */
    public float mCurrentProgress;
    public RectF mRectF;

    //属性动画
    public ValueAnimator valueAnimator;
    public OnCountDownFinishListener mListener;

    public CountDownCircleView(Context context) {
        this(context, null);
    }

    public CountDownCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unset attributes fall back to 60 total seconds and a 40 px ring width.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountDownCircleView);
        //画笔颜色
        mRingColor = ta.getColor(R.styleable.CountDownCircleView_cdcv_ringColor,context.getResources().getColor(R.color.colorAccent));

        //画笔宽度
        mRingWidth = ta.getFloat(R.styleable.CountDownCircleView_cdcv_ringWidth,40);
        //字体大小
        mRingProgessTextSize = ta.getDimensionPixelSize(R.styleable.CountDownCircleView_cdcv_progressTextSize,UIUtils.sp2px(20));
        //字体颜色
        mProgessTextColor = ta.getColor(R.styleable.CountDownCircleView_cdcv_progressTextColor,context.getResources().getColor(R.color.colorAccent));
        //倒计时总时间
        mCountdownTime = ta.getInteger(R.styleable.CountDownCircleView_cdcv_countdownTime, 60);
        ta.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);//不填充
        // A plain View skips onDraw by default, so this is needed for anything to be drawn.
        setWillNotDraw(false);
    }

    private ValueAnimator getValueAnimator(long time){
        //属性动画开始到结束的值
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f,100f);
        //动画执行一遍的时间
        valueAnimator.setDuration(time);
        //匀速
        valueAnimator.setInterpolator(new LinearInterpolator());
        //不重复
        valueAnimator.setRepeatCount(0);
        return valueAnimator;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#77000000"));
        // The radius comes from integer division of the width, and the disc is centred on the
        // rect, which is also the view's centre.
        canvas.drawCircle(mRectF.centerX(), mRectF.centerY(), mWidth / 2, circlePaint);
        mPaint.setColor(mRingColor);
        mPaint.setStrokeWidth(mRingWidth);
        // The sweep is negative, so the arc runs counter-clockwise from 12 o'clock and covers what
        // remains. At 90 degrees elapsed the sweep is -270, a three-quarter ring.
        canvas.drawArc(mRectF, -90, mCurrentProgress - 360, false, mPaint);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Remaining whole seconds, e.g. 60 s total at 90 degrees: 60 - (int)(0.25 * 60) = 45.
        int second = mCountdownTime - (int) (mCurrentProgress / 360 * mCountdownTime);
        String secondStr = second + "";
        textPaint.setTextSize(mRingProgessTextSize);
        textPaint.setColor(mProgessTextColor);

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Font top is negative and bottom positive, so this baseline centres the glyphs vertically
        // in the rect.
        int baseline = (int) ((mRectF.bottom + mRectF.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
        canvas.drawText(secondStr, mRectF.centerX(), baseline, textPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        mRectF = new RectF(0 + mRingWidth / 2, 0 + mRingWidth / 2, mWidth - mRingWidth / 2, mHeight - mRingWidth / 2);
    }

    public void setCountdownTime(int countdownTime) {
        // Takes effect only on the next startCountDown, because the duration is fixed when the
        // animator is built.
        this.mCountdownTime = countdownTime;
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }

    public void setOnCountDownListener(OnCountDownFinishListener listener) {
        this.mListener = listener;
    }

    public void startCountDown() {
        // The count is in seconds and the animator wants milliseconds, e.g. 60 becomes 60000.
        valueAnimator = getValueAnimator(mCountdownTime * 1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float aValue = Float.parseFloat(animation.getAnimatedValue() + "");
                // The int cast makes progress step in whole degrees, e.g. an animated value of 50
                // gives 180.
                mCurrentProgress = (int) (aValue / 100 * 360);
                invalidate();
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mListener != null) {
                    mListener.countDownFinished();
                }
            }
        });
    }

    public void stopCountDown() {
        // ValueAnimator.cancel also dispatches onAnimationEnd, so a stopped countdown still calls
        // countDownFinished.
        valueAnimator.cancel();
    }
}
