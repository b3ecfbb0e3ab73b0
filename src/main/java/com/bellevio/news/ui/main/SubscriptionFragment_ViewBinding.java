/*
 * Assigns the fragment's three bound views from the source view when constructed, and clears them
 * again in unbind; the header widgets are not handled here.
 */
package com.bellevio.news.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.SwipeRecyclerView;

public class SubscriptionFragment_ViewBinding implements Unbinder {
    public SubscriptionFragment target;

    public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
        this.target = target;

        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
        target.btnBarCode = Utils.findRequiredViewAsType(source, R.id.btn_barcode, "field 'btnBarCode'", ImageView.class);
        target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        SubscriptionFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSearch = null;
        target.btnBarCode = null;
        target.mSwipeRecyclerView = null;
    }
}
