/*
 * Connects an attachment tile's three views to the holder's fields, then clears them again. The
 * constructor does the lookups and unbind reverses them.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class AttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AttachmentAdapter.ViewHolder target;

  public AttachmentAdapter$ViewHolder_ViewBinding(AttachmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks that id or the view has another
    // type; the quoted text names the field in that message.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'itemDelete'", ImageView.class);
    target.itemDuration = Utils.findRequiredViewAsType(source, R.id.item_duration, "field 'itemDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    AttachmentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemDelete = null;
    target.itemDuration = null;
  }
}
