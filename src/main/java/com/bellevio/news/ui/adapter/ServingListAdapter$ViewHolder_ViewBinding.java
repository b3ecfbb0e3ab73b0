/*
 * Connects a ServingListAdapter.ViewHolder to its row view. The constructor finds item_img as an
 * ImageView and item_title as a TextView and stores both in the holder. unbind nulls both fields
 * and the held holder, and throws if it is called again.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class ServingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ServingListAdapter.ViewHolder target;

  public ServingListAdapter$ViewHolder_ViewBinding(ServingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the row layout
    // or has another view class.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ServingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemTitle = null;
  }
}
