/*
 * Looks up the large-image row's title, source, comment, date, image frame and image views by
 * resource id, checks each against its expected class and stores it in the holder. unbind nulls
 * all six fields and releases the holder. Any missing or mistyped view fails at construction, and
 * the error names the quoted field.
 */
package com.bellevio.news.ui.adapterholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class NewsBigImgHolder_ViewBinding implements Unbinder {
  public NewsBigImgHolder target;

  public NewsBigImgHolder_ViewBinding(NewsBigImgHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemSource = Utils.findRequiredViewAsType(source, R.id.item_source, "field 'itemSource'", TextView.class);
    target.itemComment = Utils.findRequiredViewAsType(source, R.id.item_comment, "field 'itemComment'", TextView.class);
    target.itemDatetime = Utils.findRequiredViewAsType(source, R.id.item_datetime, "field 'itemDatetime'", TextView.class);
    target.itemImgLayout = Utils.findRequiredViewAsType(source, R.id.item_imgLayout, "field 'itemImgLayout'", FrameLayout.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    NewsBigImgHolder target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemSource = null;
    target.itemComment = null;
    target.itemDatetime = null;
    target.itemImgLayout = null;
    target.itemImg = null;
  }
}
