/*
 * Sets and clears PhotoDialog's pager and indicator fields from views found by id under the given
 * root. Missing or wrongly typed views make the constructor fail. A second unbind throws
 * IllegalStateException because the target is cleared the first time.
 */
package com.bellevio.news.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.bellevio.news.R;
import com.bellevio.news.ui.atals.HackyViewPager;

public class PhotoDialog_ViewBinding implements Unbinder {
  public PhotoDialog target;

  public PhotoDialog_ViewBinding(PhotoDialog target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DotsIndicator.class);
  }

  @Override
  public void unbind() {
    PhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
  }
}
