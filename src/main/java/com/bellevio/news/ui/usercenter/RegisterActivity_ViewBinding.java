/*
 * Looks up the seven RegisterActivity view fields by their layout ids and assigns them, then sets
 * them back to null in unbind.
 */
package com.bellevio.news.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.nicespinner.NiceSpinner;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, the window's decor view is used to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType reports the quoted field name if the id is missing from the layout or
    // the view has another type.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.btnCleanPsw = Utils.findRequiredViewAsType(source, R.id.btn_clear_psw, "field 'btnCleanPsw'", ImageButton.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.spinnerDepartment = Utils.findRequiredViewAsType(source, R.id.spinner_department, "field 'spinnerDepartment'", NiceSpinner.class);
    target.spinnerInviteCode = Utils.findRequiredViewAsType(source, R.id.spinner_invitecode, "field 'spinnerInviteCode'", NiceSpinner.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etPsw = null;
    target.btnCleanPsw = null;
    target.etRealname = null;
    target.spinnerDepartment = null;
    target.spinnerInviteCode = null;
    target.btnRegister = null;
  }
}
