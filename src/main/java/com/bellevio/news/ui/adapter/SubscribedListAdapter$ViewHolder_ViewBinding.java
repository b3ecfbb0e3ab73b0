/*
 * Connects a SubscribedListAdapter.ViewHolder to its row view. The constructor finds the cover
 * NiceImageView and the name and subscribe TextViews and stores them in the holder. unbind nulls
 * all three fields and the held holder, and refuses a second call.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class SubscribedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubscribedListAdapter.ViewHolder target;

  public SubscribedListAdapter$ViewHolder_ViewBinding(SubscribedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
    // A missing id or a view of another class throws an exception naming the field, so a row
    // layout lacking item_name or item_subscribe fails at holder creation.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemSubscribe = Utils.findRequiredViewAsType(source, R.id.item_subscribe, "field 'itemSubscribe'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribedListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemName = null;
    target.itemSubscribe = null;
  }
}
