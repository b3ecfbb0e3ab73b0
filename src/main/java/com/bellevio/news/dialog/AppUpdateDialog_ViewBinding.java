/*
 * Binds the six views of AppUpdateDialog's layout to its public fields by id and clears them again
 * in unbind, following Butter Knife's Unbinder contract. findRequiredViewAsType throws if a view
 * is missing or has the wrong type, naming the field in the message. unbind may run only once; a
 * second call throws IllegalStateException because target has already been set to null.
 */
package com.bellevio.news.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NumberProgressBar;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  public AppUpdateDialog target;

  public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", NumberProgressBar.class);
  }

  @Override
  public void unbind() {
    AppUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the dialog's view fields are null, so any listener or download callback
    // that still runs would find no views.
    target.title = null;
    target.content = null;
    target.buttonLayout = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.progressBar = null;
  }
}
