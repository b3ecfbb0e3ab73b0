/*
 * Draws a thin horizontal progress bar with its percentage label sitting at the boundary between
 * the reached and unreached parts. setProgress stores the value and invalidates the view.
 * onMeasure sizes the height to the taller of the text and the bar. onDraw splits the padded width
 * into the coloured reached part, the label and the grey rest, in that order.
 */
package com.bellevio.news.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bellevio.news.R;
import com.bellevio.news.utils.UIUtils;

/**
 * 下载进度条
 * Horizontal bar with the percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View {

    public int mMaxProgress = 100;
    public int mCurrentProgress = 0;

    public int mReachedColor;
    public int mUnreachedColor = 0xFFCCCCCC;
    public float mBarHeight;
    public float mTextOffset;

    public Paint mBarPaint;
    public Paint mTextPaint;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mReachedColor = ContextCompat.getColor(context, R.color.AppColor);
        mBarHeight = UIUtils.dp2px(2);
        mTextOffset = UIUtils.dp2px(3);

        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mReachedColor);
        mTextPaint.setTextSize(UIUtils.sp2px(10));
    }

    /**
     * @param progress 0 to 100
     */
    public void setProgress(int progress) {
        // Stored as given, without clamping to 0..mMaxProgress.
        mCurrentProgress = progress;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is whatever the text or the bar needs, whichever is taller, plus padding.
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        int height = Math.max(textHeight, (int) mBarHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division, so the label truncates; with max 100 the label is the progress itself,
        // e.g. 33 shows 33%.
        String text = mCurrentProgress * 100 / mMaxProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;

        // Reached part, then the text, then the unreached part, from left to right.
        float reachedEnd = left + (right - left - textWidth - mTextOffset * 2) * mCurrentProgress / mMaxProgress;
        // The label and its two gaps are taken off the width before scaling, so at 100% the label
        // still ends at the right edge. Example: width 300 with no padding, label 30 wide, gap 6,
        // progress 50: reachedEnd = 258 * 50 / 100 = 129, the text runs from 135 to 165, and the
        // grey part from 171 to 300. At 0 no reached part is drawn.
        if (reachedEnd > left) {
            mBarPaint.setColor(mReachedColor);
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mBarPaint);
        }
        float textStart = reachedEnd + mTextOffset;
        // The baseline is shifted by half of descent plus ascent so the text is vertically centred
        // on centerY.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);

        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            mBarPaint.setColor(mUnreachedColor);
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mBarPaint);
        }
    }
}
