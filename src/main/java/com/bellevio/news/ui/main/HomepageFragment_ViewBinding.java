/*
 * Connects HomepageFragment's search button, barcode button, tab layout and pager fields to the
 * views of an inflated layout, and unbind clears those four fields again. Unbinding twice is
 * rejected with IllegalStateException.
 */
package com.bellevio.news.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

import github.xuqk.kdtablayout.KDTabLayout;

public class HomepageFragment_ViewBinding implements Unbinder {
  public HomepageFragment target;

  public HomepageFragment_ViewBinding(HomepageFragment target, View source) {
    this.target = target;

    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    target.btnBarCode = Utils.findRequiredViewAsType(source, R.id.btn_barcode, "field 'btnBarCode'", ImageView.class);
    // Each lookup throws if the id is absent or the view has another class, so the layout must
    // hold a KDTabLayout and a ViewPager under these ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", KDTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomepageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
    target.btnBarCode = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
