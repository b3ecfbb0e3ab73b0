/*
 * Binds the fragment's list view from the given root view and nulls it on unbind. There is no
 * activity-style constructor, so the caller supplies the fragment's view.
 */
package com.bellevio.news.ui.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.SwipeRecyclerView;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
    public HomeRecommendFragment target;

    public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
        this.target = target;

        // Fails at once if the id is missing or is not a SwipeRecyclerView.
        target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRecyclerView = null;
    }
}
