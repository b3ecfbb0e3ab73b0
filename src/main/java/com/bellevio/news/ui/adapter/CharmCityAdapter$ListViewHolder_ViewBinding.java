/*
 * Binds the single image view of a list row in the city category list to its holder and releases
 * it on unbind.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class CharmCityAdapter$ListViewHolder_ViewBinding implements Unbinder {
  public CharmCityAdapter.ListViewHolder target;

  public CharmCityAdapter$ListViewHolder_ViewBinding(CharmCityAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // The view must be a NiceImageView, the type the holder field declares.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    CharmCityAdapter.ListViewHolder target = this.target;
    // Guards against a second unbind after the target was dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
  }
}
