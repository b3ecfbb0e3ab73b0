/*
 * A StateListDrawable that shows the same drawable in every state, tinted with selectedColor
 * through a SRC_ATOP color filter while selected. onStateChange sets or clears the filter before
 * the superclass picks the matching drawable.
 */
package ui.tint;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * @ClassName TintSelector
 * @Description 颜色选择
 */
public class TintSelector extends StateListDrawable {

    public int selectedColor;

    public TintSelector(Drawable normalDrawable, int selectedColor) {
        this.selectedColor = selectedColor;
        addState(new int[]{android.R.attr.state_selected}, normalDrawable);
        // An empty state set matches any state, so it must come after the selected entry.
        addState(new int[]{}, normalDrawable);
    }

    @Override
    public boolean onStateChange(int[] stateSet) {

        boolean isSelected = false;

        for (int state : stateSet) {
            if (state == android.R.attr.state_selected) {
                isSelected = true;
            }
        }

        if (isSelected) {
            super.setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            super.clearColorFilter();
        }

        return super.onStateChange(stateSet);
    }

    @Override
    public boolean isStateful() {
        // Returning true makes views push their state changes here.
        return true;
    }
}
