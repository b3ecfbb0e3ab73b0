/*
 * Looks up the fragment's SwipeRecyclerView in the supplied root view, stores it, and clears it
 * again in unbind.
 */
package com.bellevio.news.ui.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.SwipeRecyclerView;

public class HomeListFragment_ViewBinding implements Unbinder {
    public HomeListFragment target;

    public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or holds another view type.
        target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeListFragment target = this.target;
        // A repeated unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRecyclerView = null;
    }
}
