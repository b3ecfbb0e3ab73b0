/*
 * Copies MeFragment's profile-screen views from an inflated layout into the fragment's fields, and
 * later clears them. The constructor looks up every view by id before the fragment uses any of
 * them. unbind must then run exactly once, after which the fragment holds no view references.
 */
package com.bellevio.news.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.NiceImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  public MeFragment target;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted field name appears in that error, so a renamed field or changed layout has
    // to be updated here as well.
    target.layoutNoLogin = Utils.findRequiredViewAsType(source, R.id.layout_unlogin, "field 'layoutNoLogin'", LinearLayout.class);
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txtLogin'", TextView.class);
    target.layoutLogined = Utils.findRequiredViewAsType(source, R.id.layout_logined, "field 'layoutLogined'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", NiceImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUserName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txtIntegral'", TextView.class);
    target.txtPushMsg = Utils.findRequiredViewAsType(source, R.id.txt_push_msg, "field 'txtPushMsg'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.txtCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'txtCollect'", TextView.class);
    target.txtHistory = Utils.findRequiredViewAsType(source, R.id.txt_history, "field 'txtHistory'", TextView.class);
    target.txtInvitecode = Utils.findRequiredViewAsType(source, R.id.txt_invitecode, "field 'txtInvitecode'", TextView.class);
    target.txtFeedback = Utils.findRequiredViewAsType(source, R.id.txt_feedback, "field 'txtFeedback'", TextView.class);
    target.txtSetting = Utils.findRequiredViewAsType(source, R.id.txt_setting, "field 'txtSetting'", TextView.class);
    target.txtAboutUs = Utils.findRequiredViewAsType(source, R.id.txt_about_us, "field 'txtAboutUs'", TextView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own link to the fragment before clearing the fragment's fields.
    this.target = null;

    // Nulling each field lets the views be collected while the fragment object lives on. Any code
    // that reads these fields after unbind gets null.
    target.layoutNoLogin = null;
    target.txtLogin = null;
    target.layoutLogined = null;
    target.imgAvatar = null;
    target.txtUserName = null;
    target.txtPhone = null;
    target.txtIntegral = null;
    target.txtPushMsg = null;
    target.txtComment = null;
    target.txtCollect = null;
    target.txtHistory = null;
    target.txtInvitecode = null;
    target.txtFeedback = null;
    target.txtSetting = null;
    target.txtAboutUs = null;
  }
}
