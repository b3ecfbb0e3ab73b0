/*
 * Header for the SmartRefresh layout that shows a sun icon over a background image and, after a
 * refresh, a hint text. onStateChanged is the only callback with behaviour. None shows the sun and
 * background and hides the hint. Refreshing spins the sun, and RefreshFinish hides both images and
 * reveals the hint for the 500 ms that onFinish returns. The rotate animation is loaded once in
 * initViews and reused on every refresh.
 */
package com.bellevio.news.component.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevio.news.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * <p>
 * ChRefreshHeader
 * 下拉刷新的头部视图
 */

public class ChRefreshHeader extends LinearLayout implements RefreshHeader {
    public ImageView mSunView;
    public TextView mHintView;
    public ImageView mSunbgView;
    /**
     * Loaded once from R.anim.rotate and restarted on each Refreshing state, never rebuilt.
     */
    public Animation rotate;
    public Context mContext;

    public ChRefreshHeader(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public ChRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public ChRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        // Inflates into this view; the layout must define sunView, sunbgView and hintView.
        inflate(mContext, R.layout.refresh_header_layout, this);
        mSunView = findViewById(R.id.sunView);
        mSunbgView = findViewById(R.id.sunbgView);
        mHintView = findViewById(R.id.hintView);
        rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                // Stops any leftover spin and restores the idle look: both images visible, hint
                // hidden.
                mSunView.clearAnimation();
                mSunbgView.setVisibility(View.VISIBLE);
                mSunView.setVisibility(View.VISIBLE);
                mHintView.setVisibility(View.GONE);
                break;
            case Refreshing:
                // Changes no visibility, so the sun is visible here only because an earlier None
                // state made it so.
                mSunView.startAnimation(rotate);
                break;
            case RefreshFinish:
                // Swaps the images for the hint so only the text shows while the finish delay
                // runs.
                mSunView.clearAnimation();
                mSunbgView.setVisibility(View.GONE);
                mSunView.setVisibility(View.GONE);
                mHintView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The layout keeps the header, showing the hint, for 500 ms before closing it.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale style lets the layout resize the header with the drag.
        return SpinnerStyle.Scale;
    }
}
