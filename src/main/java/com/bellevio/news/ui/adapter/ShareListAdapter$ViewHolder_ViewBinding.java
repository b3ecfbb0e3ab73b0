/*
 * Connects a ShareListAdapter.ViewHolder to its row. The constructor finds item_tv as a TextView
 * and stores it in itemTv. unbind clears that field and the held holder, and throws
 * IllegalStateException if bindings were already cleared.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class ShareListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShareListAdapter.ViewHolder target;

  public ShareListAdapter$ViewHolder_ViewBinding(ShareListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'itemTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTv = null;
  }
}
