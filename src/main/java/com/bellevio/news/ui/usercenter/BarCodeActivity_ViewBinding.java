/*
 * Wires BarCodeActivity's views to its public fields and clears them again. The constructor looks
 * up five views by id in the given root and casts each one to its widget type, and unbind sets the
 * same five fields to null. The one-argument constructor uses the window's decor view as the root,
 * so the layout must already be set when it runs.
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

public class BarCodeActivity_ViewBinding implements Unbinder {
  public BarCodeActivity target;

  public BarCodeActivity_ViewBinding(BarCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type, and the quoted field
   * name appears in that error.
   */
  public BarCodeActivity_ViewBinding(BarCodeActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
  }

  @Override
  public void unbind() {
    BarCodeActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.etCode = null;
    target.btnSubmit = null;
    target.txtResult = null;
  }
}
