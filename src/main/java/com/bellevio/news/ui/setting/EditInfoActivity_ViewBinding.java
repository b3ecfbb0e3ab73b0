/*
 * ButterKnife view binding for EditInfoActivity. The constructor finds the eight annotated views
 * by id under the source view and writes them into the activity's public fields.
 * findRequiredViewAsType throws if a view is missing or is not the expected type, so the layout
 * must contain every one of these ids. unbind sets each field back to null and drops its reference
 * to the activity. Calling it twice throws, because the target is already cleared.
 */
package com.bellevio.news.ui.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class EditInfoActivity_ViewBinding implements Unbinder {
  public EditInfoActivity target;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // The decor view is the root of the activity's window, so every view in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The avatar and name rows are bound as RelativeLayouts; both the layout and this class must
    // change together if their view type changes.
    target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.layout_avatar, "field 'layoutAvatar'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", NiceImageView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", RelativeLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.layoutPsw = Utils.findRequiredViewAsType(source, R.id.layout_psw, "field 'layoutPsw'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second call fails at the null check
    // above.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.layoutAvatar = null;
    target.imgAvatar = null;
    target.layoutName = null;
    target.txtName = null;
    target.txtPhone = null;
    target.layoutPsw = null;
  }
}
