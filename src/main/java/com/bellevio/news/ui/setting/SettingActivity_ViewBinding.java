/*
 * Connects SettingActivity's view fields to the views in its layout and later disconnects them. A
 * constructor looks up fourteen ids under a source view and stores each match in the matching
 * field of the activity; unbind nulls the same fields and drops the activity reference.
 * Construction has to happen once the layout is in place, and unbind works only once per instance.
 */
package com.bellevio.news.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellevio.news.R;
import com.bellevio.news.component.FontSizeView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set on construction; unbind clears it and uses null to detect a second
   * call.
   */
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root, so every id is searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type, so a layout change fails here rather than as a later null field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnFontSize = Utils.findRequiredViewAsType(source, R.id.btn_fontsize, "field 'btnFontSize'", FontSizeView.class);
    target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
    target.btnCleanCache = Utils.findRequiredViewAsType(source, R.id.btn_clean_cache, "field 'btnCleanCache'", FrameLayout.class);
    target.btnContactUs = Utils.findRequiredViewAsType(source, R.id.btn_contact_us, "field 'btnContactUs'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.btnCheckVersion = Utils.findRequiredViewAsType(source, R.id.btn_check_version, "field 'btnCheckVersion'", FrameLayout.class);
    target.btnUserAgreement = Utils.findRequiredViewAsType(source, R.id.btn_user_agreement, "field 'btnUserAgreement'", TextView.class);
    target.btnPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.btn_privacy_policy, "field 'btnPrivacyPolicy'", TextView.class);
    // Bound with no type check, so any view with this id is accepted.
    target.deleteAccountDivider = Utils.findRequiredView(source, R.id.delete_account_divider, "field 'deleteAccountDivider'");
    target.btnDeleteAccount = Utils.findRequiredViewAsType(source, R.id.btn_delete_account, "field 'btnDeleteAccount'", TextView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reads and clears the reference before touching fields, so a repeated unbind throws instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnFontSize = null;
    target.txtCache = null;
    target.btnCleanCache = null;
    target.btnContactUs = null;
    target.btnShare = null;
    target.txtVersion = null;
    target.btnCheckVersion = null;
    target.btnUserAgreement = null;
    target.btnPrivacyPolicy = null;
    target.deleteAccountDivider = null;
    target.btnDeleteAccount = null;
    target.btnLogout = null;
  }
}
