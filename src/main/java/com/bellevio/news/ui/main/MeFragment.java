/*
 * Account page that shows either the signed-out panel with a login prompt or the signed-in panel
 * with avatar, name and phone, and routes the menu rows to their screens. processingData reads
 * login state and profile values from ActManager each time it runs. It runs at initData, when the
 * fragment is shown again after being hidden, and after an OK result for login, settings or
 * profile editing. Rows that need an account send a signed-out user to LoginActivity with request
 * code 2021 instead.
 */
package com.bellevio.news.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseFragment;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.dialog.InviteCodeDialog;
import com.bellevio.news.ui.setting.EditInfoActivity;
import com.bellevio.news.ui.setting.SettingActivity;
import com.bellevio.news.ui.usercenter.AboutUsActivity;
import com.bellevio.news.ui.usercenter.FeedbackActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.ui.usercenter.MyCollectActivity;
import com.bellevio.news.ui.usercenter.MyHistoryActivity;
import com.bellevio.news.ui.usercenter.MyIntegralActivity;
import com.bellevio.news.ui.usercenter.MyPushListActivity;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.LoadImgUtils;
import com.bellevio.news.utils.StringUtils;

public class MeFragment extends BaseFragment {

    @BindView(R.id.layout_logined)
    public RelativeLayout layoutLogined;
    @BindView(R.id.layout_unlogin)
    public LinearLayout layoutNoLogin;
    @BindView(R.id.txt_login)
    public TextView txtLogin;
    @BindView(R.id.img_avatar)
    public NiceImageView imgAvatar;
    @BindView(R.id.txt_username)
    public TextView txtUserName;
    @BindView(R.id.txt_phone)
    public TextView txtPhone;
    @BindView(R.id.txt_integral)
    public TextView txtIntegral;
    @BindView(R.id.txt_push_msg)
    public TextView txtPushMsg;
    @BindView(R.id.txt_history)
    public TextView txtHistory;
    @BindView(R.id.txt_comment)
    public TextView txtComment;
    @BindView(R.id.txt_collect)
    public TextView txtCollect;
    @BindView(R.id.txt_invitecode)
    public TextView txtInvitecode;
    @BindView(R.id.txt_feedback)
    public TextView txtFeedback;
    @BindView(R.id.txt_setting)
    public TextView txtSetting;
    @BindView(R.id.txt_about_us)
    public TextView txtAboutUs;

    /**
     * Created in initData. The click handlers and processingData ask it for login state each time
     * they run.
     */
    public ActManager mActManager;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_me;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void bindListener() {
        super.bindListener();

        // Only a signed-out user is sent to login; a tap while signed in is ignored.
        txtLogin.setOnClickListener(v -> {
            if (!mActManager.isLogin()) {
                JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
            }
        });

        // Only a signed-in user reaches profile editing. It uses code 2025, so the panel is
        // redrawn on an OK return.
        layoutLogined.setOnClickListener(v -> {
            if (mActManager.isLogin()) {
                JumpUtils.toSpecActivityForResult(mContext, EditInfoActivity.class, 2025);
            }
        });

        txtIntegral.setOnClickListener(v -> {
            if (mActManager.isLogin()) {
                JumpUtils.toSpecActivity(mContext, MyIntegralActivity.class);
            } else {
                JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
            }
        });

        // Push messages and About us open without a login check.
        txtPushMsg.setOnClickListener(v -> JumpUtils.toSpecActivity(mContext, MyPushListActivity.class));

        txtHistory.setOnClickListener(v -> {
            if (mActManager.isLogin()) {
                JumpUtils.toSpecActivity(mContext, MyHistoryActivity.class);
            } else {
                JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
            }
        });

        txtCollect.setOnClickListener(v -> {
            if (mActManager.isLogin()) {
                JumpUtils.toSpecActivity(mContext, MyCollectActivity.class);
            } else {
                JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
            }
        });

        // The invite code opens as a dialog on the child fragment manager, not as a new activity.
        txtInvitecode.setOnClickListener(v -> {
            if (mActManager.isLogin()) {
                InviteCodeDialog.newInstance().show(getChildFragmentManager());
            } else {
                JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
            }
        });

        txtFeedback.setOnClickListener(v -> {
            if (mActManager.isLogin()) {
                JumpUtils.toSpecActivity(mContext, FeedbackActivity.class);
            } else {
                JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
            }
        });

        // Settings always opens, with code 2022, so returning with RESULT_OK redraws the panel.
        txtSetting.setOnClickListener(v -> JumpUtils.toSpecActivityForResult(mContext, SettingActivity.class, 2022));

        txtAboutUs.setOnClickListener(v -> JumpUtils.toSpecActivity(mContext, AboutUsActivity.class));
    }

    @Override
    public void initData() {
        mActManager = new ActManager(mContext);

        processingData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Redraws when shown again, because login or profile may have changed while the fragment
        // was hidden.
        if (!hidden) {
            processingData();
        }
    }

    private void processingData() {
        if (mActManager.isLogin()) {
            layoutNoLogin.setVisibility(View.GONE);
            layoutLogined.setVisibility(View.VISIBLE);

            LoadImgUtils.loadImage(mActManager.getAvatar(), mContext, imgAvatar, R.drawable.icon_default_avatar);
            String name = mActManager.getName();
            String mobile = mActManager.getUsername();
            // An empty or null name hides the name line instead of showing a blank one.
            if(TextUtils.isEmpty(name)){
               txtUserName.setVisibility(View.GONE);
            } else {
                txtUserName.setVisibility(View.VISIBLE);
                txtUserName.setText(name);
            }

            // A value that passes the phone check is shown with its middle masked by hideMidPhone;
            // any other username is shown as it is.
            if(StringUtils.isPhoneNumber(mobile)){
                txtPhone.setText(StringUtils.hideMidPhone(mobile));
            } else {
                txtPhone.setText(mobile);
            }
        } else {
            layoutNoLogin.setVisibility(View.VISIBLE);
            layoutLogined.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results for the three request codes this fragment uses redraw the panel.
        // Cancelled results and other codes change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2021:
                case 2022:
                case 2025:
                    processingData();
                    break;
            }
        }
    }
}
