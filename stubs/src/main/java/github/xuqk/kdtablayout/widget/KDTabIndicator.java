/*
 * Stand-in for KDTabLayout (github.xuqk.kdtablayout, JitPack only, not served by the Maven registry):
 * github.xuqk.kdtablayout.widget.KDTabIndicator, drawn by a KDTabLayout under its tabs.
 */
package github.xuqk.kdtablayout.widget;

import android.graphics.Canvas;

import github.xuqk.kdtablayout.KDTabLayout;

public abstract class KDTabIndicator {

    protected final KDTabLayout tabLayout;

    public KDTabIndicator(KDTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * Draws the indicator on the tab strip while the selection moves from one tab to the next.
     *
     * @param from     the selected tab the movement starts at
     * @param to       the tab it moves towards, or null when it rests on from
     * @param fraction how far the movement has gone, 0..1
     * @param height   height of the tab strip
     */
    public abstract void draw(Canvas canvas, KDTab from, KDTab to, float fraction, int height);
}
