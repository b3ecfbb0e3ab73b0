/*
 * Binds LoginActivity's back button, its two tab indicators, the phone and password fields, the
 * login button and the forget-password link into its public fields by id. unbind nulls the same
 * seven fields. Lookups throw when an id is missing or has another type. Unbinding twice throws
 * IllegalStateException because target is cleared on the first call.
 */
package com.bellevio.news.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.LoginIndicator;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // Both tabs must be the project's LoginIndicator view; any other view type under either id
    // fails the type check.
    target.indicatorLogin = Utils.findRequiredViewAsType(source, R.id.indicator_login, "field 'indicatorLogin'", LoginIndicator.class);
    target.indicatorRegister = Utils.findRequiredViewAsType(source, R.id.indicator_register, "field 'indicatorRegister'", LoginIndicator.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.txtForgetPsw = Utils.findRequiredViewAsType(source, R.id.txt_forget_psw, "field 'txtForgetPsw'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.indicatorLogin = null;
    target.indicatorRegister = null;
    target.etPhone = null;
    target.etPsw = null;
    target.btnLogin = null;
    target.txtForgetPsw = null;
  }
}
