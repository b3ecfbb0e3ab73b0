/*
 * Looks up the group row's add button and horizontal strip by resource id, checks each against its
 * expected class and stores it in the holder; unbind nulls both fields and drops the holder. A
 * missing view fails at construction.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.HorizontalRecyclerView;

public class SubscriptionViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubscriptionViewAdapter.ViewHolder target;

  public SubscriptionViewAdapter$ViewHolder_ViewBinding(SubscriptionViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recyclerView, "field 'itemRecyclerView'", HorizontalRecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscriptionViewAdapter.ViewHolder target = this.target;
    // With target already null, a second unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.itemRecyclerView = null;
  }
}
