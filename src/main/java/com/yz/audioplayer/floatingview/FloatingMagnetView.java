/*
 * A FrameLayout that the user can drag vertically and that snaps to the nearer side edge when
 * released. On touch down it records the view's position, the raw touch Y and the time, refreshes
 * the screen bounds and stops any running snap. On move it shifts Y by the finger's travel,
 * keeping X fixed and clamping Y to the screen. On up it animates to the left or right edge, and
 * treats a short press as a click passed to the listener. MoveAnimator eases toward its target by
 * re-posting itself on the main looper.
 */
package com.yz.audioplayer.floatingview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import media.floating.FloatingViewAction;
import media.player.core.floating.ScreenUtils;

public class FloatingMagnetView extends FrameLayout {
    /**
     * maxX is the screen width minus the view width, the largest X that keeps the view on screen.
     * maxY is the screen height, and minY is the status bar height.
     */
    private int maxX;
    private int maxY;
    private int minY;

    private float downX;
    private float downY;
    private float downRawY;
    private long downTime;

    private MoveAnimator animator;
    /**
     * The edge the view last snapped to, reused after a configuration change.
     */
    private boolean isNearestLeft = true;
    private FloatingViewAction magnetViewListener;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMagnet();
    }

    private void initMagnet() {
        animator = new MoveAnimator();
        minY = ScreenUtils.getStatusBarHeight(getContext());
        setClickable(true);
        // At construction getWidth() is still 0, so maxX starts as the full screen width until the
        // next touch down refreshes it.
        updateScreenSize();
    }

    public void updateScreenSize() {
        maxX = ScreenUtils.getScreenWidth(getContext()) - getWidth();
        maxY = ScreenUtils.getScreenHeight(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {return false;}

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //停止动画
                recordTouchDown(event);
                // Bounds are refreshed here because the view's width is now known and the screen
                // may have rotated.
                updateScreenSize();
                animator.stop();

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                updatePosition(event);
                break;
            }

            case MotionEvent.ACTION_UP: {
                //移动到边缘
                moveToEdge();

                if (isClickEvent()) {
                    dispatchClick();
                }
                break;
            }
        }

        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the gesture.
        return true;
    }

    private boolean isClickEvent() {
        // A click is decided by time alone: under 150 ms from down to up, however far the finger
        // moved. For example, down at 1000 and up at 1120 gives 120, which counts as a click.
        return System.currentTimeMillis() - downTime < 150;
    }

    private void recordTouchDown(MotionEvent event) {
        downX = getX();
        downY = getY();
        downRawY = event.getRawY();
        downTime = System.currentTimeMillis();
    }

    private void updatePosition(MotionEvent event) {
        float moveX = downX;
        // X stays where it was at touch down; Y is the start Y plus the finger's raw travel. For
        // example, downY 300, downRawY 500 and rawY 620 give 420. With maxY 2000 and height 200, Y
        // is capped at 1800.
        float moveY = downY + event.getRawY() - downRawY;

        moveY = moveY < minY ? minY : moveY;
        moveY = moveY > maxY - getHeight() ? maxY - getHeight() : moveY;

        setX(moveX);
        setY(moveY);
    }

    /**
     * 移至边缘
     * */
    public void moveToEdge() {
        isNearLeft();
        moveToEdge(isNearestLeft);
    }

    private boolean isNearLeft() {
        // Compares X with the middle of the allowed range. With maxX 900 the middle is 450, so X
        // 400 snaps left.
        int middle = maxX / 2;
        isNearestLeft = getX() < middle;
        return isNearestLeft;
    }

    /**
     * 移至边缘
     * */
    private void moveToEdge(boolean isLeftEdge) {
        int padding = 13;
        // The target lies 13 px inside the chosen edge (13 or maxX - 13), and Y is kept.
        float moveDistance = isLeftEdge ? padding : maxX - padding;
        animator.start(moveDistance, getY());
    }

    private class MoveAnimator implements Runnable {
        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            this.destinationX = x;
            this.destinationY = y;
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        private void stop() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Stops the animation once the view is detached, so no further posts are made.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // Progress rises from 0 to 1 over 400 ms. Each frame moves by that fraction of the
            // remaining distance, so the view slows near the target and lands exactly on it at 1.
            // For example, at 100 ms with 400 px left it moves 100 px.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            moveViewBy(FloatingMagnetView.this, deltaX, deltaY);

            if (progress < 1) {
                handler.post(this);
            }
        }
    }

    private static void moveViewBy(FloatingMagnetView magnetView, float dx, float dy) {
        magnetView.moveBy(dx, dy);
    }

    private void moveBy(float dx, float dy) {
        setX(getX() + dx);
        setY(getY() + dy);
    }

    /**
     * Passes this view to the listener; nothing happens when no listener is set. Subclasses may
     * override it.
     */
    protected void dispatchClick() {
        if (magnetViewListener != null) {
            magnetViewListener.apply(FloatingMagnetView.this);
        }
    }

    /**
     * 可以在此方法中调整坐标
     * */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the bounds for the new screen, then snaps back to the same side as before.
        updateScreenSize();
        moveToEdge(isNearestLeft);
    }

    public void setMagnetViewListener(FloatingViewAction magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }
}
