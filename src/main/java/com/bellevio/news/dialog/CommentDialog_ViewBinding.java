/*
 * Binds btn_cancel, btn_publish and edit_content from the layout onto CommentDialog's fields, and
 * clears them again in unbind. A missing or wrongly typed view throws at bind time, and a second
 * unbind throws IllegalStateException.
 */
package com.bellevio.news.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;

public class CommentDialog_ViewBinding implements Unbinder {
  public CommentDialog target;

  public CommentDialog_ViewBinding(CommentDialog target, View source) {
    this.target = target;

    // Both buttons are bound as TextView, matching their field types in CommentDialog.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
  }

  @Override
  public void unbind() {
    CommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnPublish = null;
    target.editContent = null;
  }
}
