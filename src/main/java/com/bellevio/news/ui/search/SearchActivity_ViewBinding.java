/*
 * Looks up each of SearchActivity's six bound views by id under a root view and stores it in the
 * matching field. The one-argument constructor uses the activity window's decor view as that root.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, naming the field in its
 * message. unbind clears the fields and the target.
 */
package com.bellevio.news.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.historyLayout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_history, "field 'mBtnDelete'", ImageButton.class);
    target.mHistoryTagFlow = Utils.findRequiredViewAsType(source, R.id.historyTagFlow, "field 'mHistoryTagFlow'", TagFlowLayout.class);
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind call fails the check above instead of
    // silently running again.
    this.target = null;

    target.btnBack = null;
    target.etTitle = null;
    target.mHistoryLayout = null;
    target.mBtnDelete = null;
    target.mHistoryTagFlow = null;
    target.mSwipeRecyclerView = null;
  }
}
