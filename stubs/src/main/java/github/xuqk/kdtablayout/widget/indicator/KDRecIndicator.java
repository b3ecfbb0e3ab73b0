/*
 * Stand-in for KDTabLayout (github.xuqk.kdtablayout, JitPack only, not served by the Maven registry):
 * github.xuqk.kdtablayout.widget.indicator.KDRecIndicator, a (rounded) bar at the bottom of the selected tab. While the
 * selection moves, its left edge follows the start interpolator and its right edge the end interpolator.
 * Sizes are in dp.
 */
package github.xuqk.kdtablayout.widget.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import github.xuqk.kdtablayout.KDTabLayout;
import github.xuqk.kdtablayout.widget.KDTab;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

public class KDRecIndicator extends KDTabIndicator {

    /** the bar spans the whole tab */
    public static final int MODE_MATCH = 1;
    /** the bar spans the tab's content (its text) */
    public static final int MODE_WRAP_CONTENT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private float indicatorHeight = 2f;
    private float cornerRadius;
    private int mode = MODE_MATCH;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public KDRecIndicator(KDTabLayout tabLayout) {
        super(tabLayout);
        density = tabLayout.getResources().getDisplayMetrics().density;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    @Override
    public void draw(Canvas canvas, KDTab from, KDTab to, float fraction, int height) {
        float fromLeft = left(from);
        float fromRight = right(from);
        float l = fromLeft;
        float r = fromRight;
        if (to != null) {
            l += (left(to) - fromLeft) * startInterpolator.getInterpolation(fraction);
            r += (right(to) - fromRight) * endInterpolator.getInterpolation(fraction);
        }
        rect.set(l, height - indicatorHeight * density, r, height);
        float radius = cornerRadius * density;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    private float left(KDTab tab) {
        if (mode == MODE_WRAP_CONTENT) {
            return tab.getLeft() + (tab.getWidth() - tab.getContentWidth()) / 2f;
        }
        return tab.getLeft();
    }

    private float right(KDTab tab) {
        if (mode == MODE_WRAP_CONTENT) {
            return tab.getRight() - (tab.getWidth() - tab.getContentWidth()) / 2f;
        }
        return tab.getRight();
    }
}
