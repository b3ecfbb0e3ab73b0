package com.bellevio.news.component.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gap between the rows of a vertical list: every row but the first gets it above itself.
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int mSpacing;

    /**
     * @param spacing gap in px
     */
    public LinearSpacingItemDecoration(int spacing) {
        this.mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mSpacing;
        }
    }
}
