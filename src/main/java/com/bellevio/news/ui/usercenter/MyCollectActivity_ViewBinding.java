/*
 * Binds MyCollectActivity's back button, title and SwipeRecyclerView into its public fields by id,
 * and unbind sets them back to null. The list view must be the project's SwipeRecyclerView type or
 * the lookup throws, as it does for a missing id. Unbinding twice throws because target is cleared
 * on the first call.
 */
package com.bellevio.news.ui.usercenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.SwipeRecyclerView;

public class MyCollectActivity_ViewBinding implements Unbinder {
  public MyCollectActivity target;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mSwipeRecyclerView = null;
  }
}
