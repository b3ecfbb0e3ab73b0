package com.bellevio.news.component.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bellevio.news.R;
import com.bellevio.news.utils.UIUtils;

/**
 * 时间轴
 * A round marker with a vertical line running through it, beside one record of a list. The top
 * padding sets how far down the marker sits; the line runs the whole height, so the rows of a list
 * join into one line. With no top padding the marker covers the top end of the line, so nothing
 * shows above it.
 */
public class TimelineView extends View {

    public int mMarkerSize;
    public int mLineWidth;
    public Paint mMarkerPaint;
    public Paint mLinePaint;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMarkerSize = UIUtils.dp2px(10);
        mLineWidth = UIUtils.dp2px(1);

        mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMarkerPaint.setColor(ContextCompat.getColor(context, R.color.AppColor));
        mLinePaint = new Paint();
        mLinePaint.setColor(0xFFDDDDDD);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mMarkerSize + getPaddingLeft() + getPaddingRight();
        int height = mMarkerSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float markerCenterY = getPaddingTop() + mMarkerSize / 2f;
        canvas.drawRect(centerX - mLineWidth / 2f, 0, centerX + mLineWidth / 2f, getHeight(), mLinePaint);
        canvas.drawCircle(centerX, markerCenterY, mMarkerSize / 2f, mMarkerPaint);
    }
}
