/*
 * Binds the avatar, name, content, time and divider views of a comment row to the holder, and
 * clears all five fields again on unbind.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class CommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CommentListAdapter.ViewHolder target;

  public CommentListAdapter$ViewHolder_ViewBinding(CommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'itemAvatar'", NiceImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", TextView.class);
    target.itemDatetime = Utils.findRequiredViewAsType(source, R.id.item_datetime, "field 'itemDatetime'", TextView.class);
    // The divider is looked up as a plain View, so any widget type in the layout is accepted.
    target.itemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'itemDivider'");
  }

  @Override
  public void unbind() {
    CommentListAdapter.ViewHolder target = this.target;
    // The target is dropped before the fields are cleared; a repeated unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAvatar = null;
    target.itemName = null;
    target.itemContent = null;
    target.itemDatetime = null;
    target.itemDivider = null;
  }
}
