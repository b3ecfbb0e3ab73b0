/*
 * Connects CharmCityFragment's three view fields to the views of an inflated layout and later
 * disconnects them. The constructor fills the fields by id from source, and unbind nulls them
 * again and may run only once.
 */
package com.bellevio.news.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.SwipeRecyclerView;

public class CharmCityFragment_ViewBinding implements Unbinder {
  public CharmCityFragment target;

  public CharmCityFragment_ViewBinding(CharmCityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class. The quoted text names the field in that error.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    target.btnBarCode = Utils.findRequiredViewAsType(source, R.id.btn_barcode, "field 'btnBarCode'", ImageView.class);
    target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    CharmCityFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.btnBarCode = null;
    target.mSwipeRecyclerView = null;
  }
}
