/*
 * Extends the library's size-morphing text tab so that, while the tab scrolls, its text colour
 * also blends between the normal and the selected colours.
 */
package com.bellevio.news.component;

import android.animation.ArgbEvaluator;
import android.content.Context;

import github.xuqk.kdtablayout.widget.tab.KDSizeMorphingTextTab;

/**
 * Description: 渐变Tab
 */
public class ColorMorphingTab extends KDSizeMorphingTextTab {
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public ColorMorphingTab(Context context, String normalText) {
        super(context, normalText);
    }

    @Override
    public void onScrolling(float percent, boolean isComing) {
        super.onScrolling(percent, isComing);
        // ArgbEvaluator blends each ARGB channel at fraction percent: percent 0 gives the normal
        // colour, 1 the selected colour, and 0.5 the per-channel midpoint.
        this.setTextColor((int) argbEvaluator.evaluate(percent,getNormalTextColor(),getSelectedTextColor()));

    }
}
