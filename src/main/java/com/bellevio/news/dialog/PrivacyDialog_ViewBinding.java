/*
 * Sets and clears PrivacyDialog's text and button fields from views found by id under the given
 * root view. The constructor fails if any of the three views is missing or has the wrong type.
 * unbind nulls the fields and drops the target, so calling it again throws IllegalStateException.
 */
package com.bellevio.news.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  public PrivacyDialog target;

  public PrivacyDialog_ViewBinding(PrivacyDialog target, View source) {
    this.target = target;

    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    PrivacyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacy = null;
    target.btnConfirm = null;
    target.btnCancel = null;
  }
}
