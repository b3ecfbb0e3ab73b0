/*
 * Connects the views of VerifyCodeActivity's layout to its fields and clears them again. The
 * constructor looks up each view by id under the given root and stores it in the matching field,
 * and unbind sets all six fields back to null. The one-argument form uses the window's decor view
 * as the root, so the activity's layout must already be set.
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

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  public VerifyCodeActivity target;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if no view with this id exists under the root or if it has another type;
    // the quoted field name is used in that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.titleType = Utils.findRequiredViewAsType(source, R.id.title_type, "field 'titleType'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    target.btnGetcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btnGetcode'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // Clearing target before nulling the fields means a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.titleType = null;
    target.etPhone = null;
    target.etVcode = null;
    target.btnGetcode = null;
    target.btnNext = null;
  }
}
