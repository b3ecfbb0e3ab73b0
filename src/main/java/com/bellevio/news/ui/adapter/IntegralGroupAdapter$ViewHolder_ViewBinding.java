/*
 * Binds a point-group row. The title, date and total text views and the nested RecyclerView are
 * found by id in the item view through ButterKnife's Utils.findRequiredViewAsType and stored in
 * the holder's public fields. unbind clears each field and the target reference, so the holder
 * stops holding the views.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class IntegralGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IntegralGroupAdapter.ViewHolder target;

  public IntegralGroupAdapter$ViewHolder_ViewBinding(IntegralGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemIntegralTitle = Utils.findRequiredViewAsType(source, R.id.item_integral_title, "field 'itemIntegralTitle'", TextView.class);
    target.itemIntegralDate = Utils.findRequiredViewAsType(source, R.id.item_integral_date, "field 'itemIntegralDate'", TextView.class);
    target.itemIntegralTotal = Utils.findRequiredViewAsType(source, R.id.item_integral_total, "field 'itemIntegralTotal'", TextView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recyclerView, "field 'itemRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegralGroupAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIntegralTitle = null;
    target.itemIntegralDate = null;
    target.itemIntegralTotal = null;
    target.itemRecyclerView = null;
  }
}
