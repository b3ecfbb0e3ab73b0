/*
 * Binds et_content, btn_cancel and btn_confirm onto EditInfoDialog's fields and clears them in
 * unbind. A missing or wrongly typed view throws at bind time, naming the field, and calling
 * unbind twice throws IllegalStateException.
 */
package com.bellevio.news.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class EditInfoDialog_ViewBinding implements Unbinder {
  public EditInfoDialog target;

  public EditInfoDialog_ViewBinding(EditInfoDialog target, View source) {
    this.target = target;

    // The layout id et_content differs from the field name editContent; the message string names
    // the field.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'editContent'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    EditInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
