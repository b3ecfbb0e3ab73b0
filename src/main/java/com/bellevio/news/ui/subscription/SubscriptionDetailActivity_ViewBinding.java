/*
 * Binds the activity's five view fields to the views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument one looks up
 * each required view by id and casts it to the field's type.
 */
package com.bellevio.news.ui.subscription;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.component.SwipeRecyclerView;

/**
 * 栏目详情
 */

public class SubscriptionDetailActivity_ViewBinding implements Unbinder {
    public SubscriptionDetailActivity target;

    public SubscriptionDetailActivity_ViewBinding(SubscriptionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubscriptionDetailActivity_ViewBinding(SubscriptionDetailActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.itemSubscribe = Utils.findRequiredViewAsType(source, R.id.item_subscribe, "field 'itemSubscribe'", TextView.class);
        target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
    }

    @Override
    public void unbind() {
        SubscriptionDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings can only be cleared
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind call fails at the
        // check above.
        this.target = null;

        target.btnBack = null;
        target.itemImg = null;
        target.itemName = null;
        target.itemSubscribe = null;
        target.mSwipeRecyclerView = null;
    }
}
