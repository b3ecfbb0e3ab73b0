/*
 * Looks up the title text and nested RecyclerView of a grid row in the city category list and
 * stores them in its holder, clearing them again on unbind.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class CharmCityAdapter$GridViewHolder_ViewBinding implements Unbinder {
  public CharmCityAdapter.GridViewHolder target;

  public CharmCityAdapter$GridViewHolder_ViewBinding(CharmCityAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // The layout must contain both ids with these types, or the lookup throws and names the quoted
    // field.
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recyclerView, "field 'itemRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CharmCityAdapter.GridViewHolder target = this.target;
    // Calling unbind twice throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemText = null;
    target.itemRecyclerView = null;
  }
}
