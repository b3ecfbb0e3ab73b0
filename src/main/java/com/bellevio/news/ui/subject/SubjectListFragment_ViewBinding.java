/*
 * Connects SubjectListFragment's list field to the view with the matching id under a given source
 * view and clears it again on unbind. Only the two-argument constructor exists, so the caller must
 * supply the root to search; a second unbind throws.
 */
package com.bellevio.news.ui.subject;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.SwipeRecyclerView;

public class SubjectListFragment_ViewBinding implements Unbinder {
  public SubjectListFragment target;

  @UiThread
  public SubjectListFragment_ViewBinding(SubjectListFragment target, View source) {
    this.target = target;

    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectListFragment target = this.target;
    // Reading and then clearing target makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRecyclerView = null;
  }
}
