/*
 * Footer for the SmartRefresh layout that inflates a layout holding a CircleProgressView and a
 * hint TextView. The layout drives it through callbacks. onStateChanged swaps the hint text and
 * resets the arc. onMoving keeps the arc full while the footer is dragged. onStartAnimator spins
 * the circle, and onFinish stops the spin and returns how long the finished footer stays shown.
 * Each view field is filled by initViews in every constructor, before any callback can arrive.
 */
package com.bellevio.news.component.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellevio.news.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * <p>
 * ChRefreshFooter
 * 上拉加载更多的底部视图
 */

public class ChRefreshFooter extends LinearLayout implements RefreshFooter {
    /**
     * Hint texts for the PullUpToLoad, ReleaseToLoad and Loading/LoadReleased states, in that
     * order.
     */
    public static final String REFRESH_FOOTER_PULLING = "上拉加载";
    public static final String REFRESH_FOOTER_RELEASE = "释放加载";
    public static final String REFRESH_FOOTER_LOADING = "加载中...";
    public CircleProgressView mCircleProgressView;
    public TextView mHintView;
    /**
     * Every constructor assigns this before calling initViews, because inflate uses it and would
     * otherwise receive null.
     */
    public Context mContext;

    public ChRefreshFooter(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public ChRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public ChRefreshFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    /**
     * Inflates into this view itself, so the layout must define circleProgressView and hintView or
     * the lookups return null.
     */
    private void initViews() {
        inflate(mContext, R.layout.refresh_footer_layout, this);
        mCircleProgressView = findViewById(R.id.circleProgressView);
        mHintView = findViewById(R.id.hintView);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Guards against a missing progress view here, whereas onStartAnimator and onFinish
        // dereference it directly.
        if (mCircleProgressView == null) {
            return;
        }
        // Ignores the drag percent and always shows the full arc: 1f draws a 350 degree sweep.
        mCircleProgressView.setProgressPersent(1f);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        mCircleProgressView.startProgressAnimation();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returns false for every call and keeps no no-more-data state.
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Cancels the rotation started by startProgressAnimation; the returned 100 is the delay in
        // milliseconds the layout waits before collapsing the footer.
        mCircleProgressView.clearAnimation();
        return 100;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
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
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                // Returning to None empties the arc so the next pull starts from zero.
                if (mCircleProgressView != null) {
                    mCircleProgressView.setProgressPersent(0f);
                }
                break;
            case PullUpToLoad:
                mHintView.setText(REFRESH_FOOTER_PULLING);
                break;
            case Loading:
            // Both loading states show the same loading text.
            case LoadReleased:
                mHintView.setText(REFRESH_FOOTER_LOADING);
                break;
            case ReleaseToLoad:
                mHintView.setText(REFRESH_FOOTER_RELEASE);
                break;
            default:
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // Scale style makes the layout resize the footer as it is dragged rather than translating
        // it.
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale;
    }
}
