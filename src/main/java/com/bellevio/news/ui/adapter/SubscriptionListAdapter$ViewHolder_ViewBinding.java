/*
 * Looks up the subscription row's image, name and subscribe views by resource id inside the row
 * view, checks each against its expected class and stores it in the holder; unbind nulls those
 * fields and drops the holder. A missing or mistyped view fails at construction, with the quoted
 * field name in the error.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class SubscriptionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubscriptionListAdapter.ViewHolder target;

  public SubscriptionListAdapter$ViewHolder_ViewBinding(SubscriptionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemSubscribe = Utils.findRequiredViewAsType(source, R.id.item_subscribe, "field 'itemSubscribe'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind find null and throw, rather than silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemName = null;
    target.itemSubscribe = null;
  }
}
