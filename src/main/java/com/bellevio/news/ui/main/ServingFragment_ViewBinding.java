/*
 * Fills ServingFragment's seven view fields from the inflated layout and clears them on unbind.
 * Binding has to happen before initData and bindListener touch these views. unbind runs once, when
 * the views are discarded.
 */
package com.bellevio.news.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.bellevio.news.R;

public class ServingFragment_ViewBinding implements Unbinder {
  public ServingFragment target;

  public ServingFragment_ViewBinding(ServingFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here with the field named in the message.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    target.btnBarCode = Utils.findRequiredViewAsType(source, R.id.btn_barcode, "field 'btnBarCode'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", Banner.class);
    target.funcRecyclerView = Utils.findRequiredViewAsType(source, R.id.funcRecyclerView, "field 'funcRecyclerView'", RecyclerView.class);
    // The layout id is recyclerView while the field is mRecyclerView, and only the id has to match
    // the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServingFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any listener or HTTP callback that reads these fields would see null.
    target.btnSearch = null;
    target.btnBarCode = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.bannerView = null;
    target.funcRecyclerView = null;
    target.mRecyclerView = null;
  }
}
