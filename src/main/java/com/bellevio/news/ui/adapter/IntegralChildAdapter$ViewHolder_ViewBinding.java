/*
 * Finds the timeline, date, type and score views in a child row and assigns them to the holder's
 * public fields. It uses ButterKnife's Utils.findRequiredViewAsType, which fails when an id is
 * missing or has the wrong view type. unbind nulls those fields again and detaches the binding
 * from its holder.
 */
package com.bellevio.news.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.timeline.TimelineView;

public class IntegralChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IntegralChildAdapter.ViewHolder target;

  public IntegralChildAdapter$ViewHolder_ViewBinding(IntegralChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.integralTimeline = Utils.findRequiredViewAsType(source, R.id.integral_timeline, "field 'integralTimeline'", TimelineView.class);
    target.integralDate = Utils.findRequiredViewAsType(source, R.id.integral_date, "field 'integralDate'", TextView.class);
    target.integralType = Utils.findRequiredViewAsType(source, R.id.integral_type, "field 'integralType'", TextView.class);
    target.integralScore = Utils.findRequiredViewAsType(source, R.id.integral_score, "field 'integralScore'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralChildAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralTimeline = null;
    target.integralDate = null;
    target.integralType = null;
    target.integralScore = null;
  }
}
