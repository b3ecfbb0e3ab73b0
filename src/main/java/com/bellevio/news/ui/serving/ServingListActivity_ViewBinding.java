/*
 * ButterKnife view binding for ServingListActivity. The constructor looks up each annotated view
 * by id under the source view and assigns it to the activity's public field.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind clears those
 * fields and can run only once.
 */
package com.bellevio.news.ui.serving;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.SwipeRecyclerView;

public class ServingListActivity_ViewBinding implements Unbinder {
  public ServingListActivity target;

  @UiThread
  public ServingListActivity_ViewBinding(ServingListActivity target) {
    // With no source given, the lookup runs over the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServingListActivity_ViewBinding(ServingListActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServingListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.mSwipeRecyclerView = null;
  }
}
