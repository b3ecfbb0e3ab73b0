/*
 * Ties the cover image and name text of an area tile to the holder fields when constructed, and
 * nulls them on unbind.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class CharmCityAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CharmCityAreaAdapter.ViewHolder target;

  public CharmCityAreaAdapter$ViewHolder_ViewBinding(CharmCityAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required; a layout without item_img or item_name makes the constructor
    // throw.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    CharmCityAreaAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemName = null;
  }
}
