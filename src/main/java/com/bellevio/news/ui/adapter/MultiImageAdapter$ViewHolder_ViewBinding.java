/*
 * Finds the NiceImageView with id item_img in an image row and stores it in the holder's itemImg
 * field. unbind clears that field and the target reference, and a second unbind call throws.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class MultiImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MultiImageAdapter.ViewHolder target;

  public MultiImageAdapter$ViewHolder_ViewBinding(MultiImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    MultiImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
  }
}
