/*
 * Stand-in for KDTabLayout (github.xuqk.kdtablayout, JitPack only, not served by the Maven registry):
 * github.xuqk.kdtablayout.KDTabLayout, a row of tabs from a KDTabAdapter with the adapter's indicator under the
 * selected one. Linked to a ViewPager, the selection (tab morph and indicator) follows the pager's scrolling, and a
 * tap on a tab shows its page. In scrollable mode the tabs keep their own widths and the row scrolls to keep the
 * selected tab in view; in spread mode they share the width equally.
 */
package github.xuqk.kdtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import github.xuqk.kdtablayout.widget.KDTab;
import github.xuqk.kdtablayout.widget.KDTabIndicator;

public class KDTabLayout extends HorizontalScrollView {

    public static final int TAB_MODE_SCROLLABLE = 0;
    public static final int TAB_MODE_SPREAD = 2;

    private final TabStrip strip;
    private int tabMode = TAB_MODE_SCROLLABLE;
    private KDTabIndicator indicator;
    private ViewPager viewPager;
    /** the selected tab, and how far the selection has moved on towards the next one */
    private int position;
    private float positionOffset;
    private int pagerScrollState = ViewPager.SCROLL_STATE_IDLE;
    private int previousPagerScrollState = ViewPager.SCROLL_STATE_IDLE;

    public KDTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int tabMode) {
        this.tabMode = tabMode;
        setFillViewport(tabMode == TAB_MODE_SPREAD);
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setContentAdapter(KDTabAdapter adapter) {
        strip.removeAllViews();
        int count = adapter.getTabCount();
        for (int i = 0; i < count; i++) {
            KDTab tab = adapter.createTab(i);
            final int index = i;
            if (!tab.hasOnClickListeners()) {
                tab.setOnClickListener(v -> select(index));
            }
            strip.addView(tab, tabParams());
        }
        indicator = adapter.createIndicator();
        if (position >= count) {
            position = Math.max(0, count - 1);
            positionOffset = 0f;
        }
        updateSelection();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        position = pager.getCurrentItem();
        positionOffset = 0f;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {
                // a jump made in code (settling straight from idle) is shown at once by onPageSelected
                if (!jumping()) {
                    position = pos;
                    positionOffset = offset;
                    updateSelection();
                }
            }

            @Override
            public void onPageSelected(int pos) {
                if (pagerScrollState == ViewPager.SCROLL_STATE_IDLE || jumping()) {
                    position = pos;
                    positionOffset = 0f;
                    updateSelection();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                previousPagerScrollState = pagerScrollState;
                pagerScrollState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    position = pager.getCurrentItem();
                    positionOffset = 0f;
                    updateSelection();
                }
            }

            private boolean jumping() {
                return pagerScrollState == ViewPager.SCROLL_STATE_SETTLING
                        && previousPagerScrollState == ViewPager.SCROLL_STATE_IDLE;
            }
        });
        updateSelection();
    }

    private void select(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        } else {
            position = index;
            positionOffset = 0f;
            updateSelection();
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        if (tabMode == TAB_MODE_SPREAD) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private KDTab tabAt(int index) {
        return index >= 0 && index < strip.getChildCount() ? (KDTab) strip.getChildAt(index) : null;
    }

    /** morphs every tab to its share of the selection, redraws the indicator and keeps the selection in view */
    private void updateSelection() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            KDTab tab = tabAt(i);
            if (i == position) {
                tab.onScrolling(1f - positionOffset, false);
            } else if (i == position + 1) {
                tab.onScrolling(positionOffset, true);
            } else {
                tab.onScrolling(0f, false);
            }
        }
        strip.invalidate();
        scrollToSelection();
    }

    private void scrollToSelection() {
        KDTab from = tabAt(position);
        if (from == null || getWidth() == 0) {
            return;
        }
        float center = (from.getLeft() + from.getRight()) / 2f;
        KDTab to = tabAt(position + 1);
        if (to != null) {
            center += ((to.getLeft() + to.getRight()) / 2f - center) * positionOffset;
        }
        scrollTo(Math.round(center - getWidth() / 2f), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollToSelection();
    }

    /** the row of tabs; draws the indicator over them */
    private class TabStrip extends LinearLayout {

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            KDTab from = tabAt(position);
            if (indicator != null && from != null) {
                indicator.draw(canvas, from, positionOffset > 0f ? tabAt(position + 1) : null, positionOffset,
                        getHeight());
            }
        }
    }
}
