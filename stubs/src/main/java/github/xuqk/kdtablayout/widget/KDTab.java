/*
 * Stand-in for KDTabLayout (github.xuqk.kdtablayout, JitPack only, not served by the Maven registry):
 * github.xuqk.kdtablayout.widget.KDTab, one tab of a KDTabLayout.
 */
package github.xuqk.kdtablayout.widget;

import android.content.Context;
import android.view.View;

public abstract class KDTab extends View {

    public KDTab(Context context) {
        super(context);
    }

    /**
     * Called as the selection moves.
     *
     * @param selectedFraction how far this tab is selected, 0 (not at all) to 1 (fully)
     * @param selectedInLeft   true when the selection comes to this tab from its left
     */
    public abstract void onScrolling(float selectedFraction, boolean selectedInLeft);

    /** width of what the tab shows (an indicator in wrap-content mode spans this, centred on the tab) */
    public float getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }
}
