/*
 * Connects a ServingFuncAdapter.ViewHolder to its inflated row view, then disconnects it later.
 * The constructor finds item_img in the source view and stores it in the holder's itemImg field.
 * unbind clears that field and the stored holder, so a second unbind call fails.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class ServingFuncAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServingFuncAdapter.ViewHolder target;

  public ServingFuncAdapter$ViewHolder_ViewBinding(ServingFuncAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when item_img is absent or is not a NiceImageView, so a layout
    // mismatch fails at holder creation.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    ServingFuncAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
  }
}
