/*
 * Finds the news row's title, source, comment, date and image views by resource id, checks each
 * against its expected class and fills the holder's fields. unbind nulls them and drops the
 * holder. A layout missing any of these ids fails at construction.
 */
package com.bellevio.news.ui.adapterholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class NewsListHolder_ViewBinding implements Unbinder {
  public NewsListHolder target;

  public NewsListHolder_ViewBinding(NewsListHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemSource = Utils.findRequiredViewAsType(source, R.id.item_source, "field 'itemSource'", TextView.class);
    target.itemComment = Utils.findRequiredViewAsType(source, R.id.item_comment, "field 'itemComment'", TextView.class);
    target.itemDatetime = Utils.findRequiredViewAsType(source, R.id.item_datetime, "field 'itemDatetime'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    NewsListHolder target = this.target;
    // A repeated unbind meets a null target and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemSource = null;
    target.itemComment = null;
    target.itemDatetime = null;
    target.itemImg = null;
  }
}
