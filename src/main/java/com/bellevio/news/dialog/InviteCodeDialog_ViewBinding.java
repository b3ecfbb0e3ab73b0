/*
 * Connects InviteCodeDialog's eight view fields to the views with the matching ids under a given
 * root view, and clears them again. The constructor checks each view's type and fails if a view is
 * missing or of another class. unbind nulls the same fields and drops the target, so calling it a
 * second time throws IllegalStateException.
 */
package com.bellevio.news.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.nicespinner.NiceSpinner;

public class InviteCodeDialog_ViewBinding implements Unbinder {
  public InviteCodeDialog target;

  /**
   * source is the root searched for each id; the quoted field names only appear in the failure
   * message.
   */
  public InviteCodeDialog_ViewBinding(InviteCodeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.spinnerDepartment = Utils.findRequiredViewAsType(source, R.id.spinner_department, "field 'spinnerDepartment'", NiceSpinner.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.spinnerInviteCode = Utils.findRequiredViewAsType(source, R.id.spinner_invitecode, "field 'spinnerInviteCode'", NiceSpinner.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invitecode, "field 'tvInviteCode'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    InviteCodeDialog target = this.target;
    // The target is cleared before the fields, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHint = null;
    target.spinnerDepartment = null;
    target.tvDepartment = null;
    target.spinnerInviteCode = null;
    target.tvInviteCode = null;
    target.btnCancel = null;
    target.btnSubmit = null;
  }
}
