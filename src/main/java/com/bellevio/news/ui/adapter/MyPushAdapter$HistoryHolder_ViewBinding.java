/*
 * Looks up the title and date TextViews in a row view by id and assigns them to a
 * MyPushAdapter.HistoryHolder, then sets both fields back to null on unbind so the holder no
 * longer refers to those views.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class MyPushAdapter$HistoryHolder_ViewBinding implements Unbinder {
  public MyPushAdapter.HistoryHolder target;

  public MyPushAdapter$HistoryHolder_ViewBinding(MyPushAdapter.HistoryHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemDatetime = Utils.findRequiredViewAsType(source, R.id.item_datetime, "field 'itemDatetime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPushAdapter.HistoryHolder target = this.target;
    // Unbinding works only once: target is cleared before the fields, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemDatetime = null;
  }
}
