/*
 * Settings screen covering font size, cache cleanup, version check, legal pages, sharing, account
 * deletion and logout. initData creates the account and settings managers and records the font
 * size in effect on entry. It also shows the cache size and version, and shows the logout and
 * delete-account controls only when logged in. A font pick is saved at once. On the way out,
 * onBackPressed compares the saved size with the entry value and recreates any live MainActivity
 * if it changed. Cache clearing runs on a worker thread and posts its UI updates back to the main
 * thread.
 */
package com.bellevio.news.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.OnDialogCallback;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.common.entity.SettingManager;
import com.bellevio.news.component.FontSizeView;
import com.bellevio.news.dialog.LoadingDialog;
import com.bellevio.news.dialog.ShareDialog;
import com.bellevio.news.dialog.ToastDialog;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.ui.usercenter.DeleteAccountActivity;
import com.bellevio.news.ui.web.CommonWebActivity;
import com.bellevio.news.utils.ActivityLifecycle;
import com.bellevio.news.utils.CacheUtils;
import com.bellevio.news.utils.JumpUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.btn_fontsize)
    public FontSizeView btnFontSize;
    @BindView(R.id.btn_clean_cache)
    public FrameLayout btnCleanCache;
    @BindView(R.id.btn_check_version)
    public FrameLayout btnCheckVersion;
    @BindView(R.id.btn_user_agreement)
    public TextView btnUserAgreement;
    @BindView(R.id.btn_privacy_policy)
    public TextView btnPrivacyPolicy;
    @BindView(R.id.btn_contact_us)
    public TextView btnContactUs;
    @BindView(R.id.btn_logout)
    public Button btnLogout;
    @BindView(R.id.txt_cache)
    public TextView txtCache;
    @BindView(R.id.txt_version)
    public TextView txtVersion;
    @BindView(R.id.btn_share)
    public TextView btnShare;
    @BindView(R.id.btn_delete_account)
    public TextView btnDeleteAccount;
    @BindView(R.id.delete_account_divider)
    public View deleteAccountDivider;

    public SettingManager mSettingManager;
    public ActManager mActManager;
    /**
     * Font size in effect when the screen opened; onBackPressed compares it with the saved value
     * to decide whether MainActivity needs recreating.
     */
    public float mFontSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_page;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the font-size check runs here too.
                SettingActivity.this.onBackPressed();
            }
        });
        btnFontSize.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objs) {
                // The view must pass a Float as objs[0]; any other boxed type fails this cast with
                // ClassCastException.
                float size = (float) objs[0];
                mSettingManager.setFontSize(size);
            }
        });
        btnCleanCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastDialog dialog = ToastDialog.newInstance();
                dialog.setDialogListener(new OnDialogCallback() {
                    @Override
                    public void onPositiveCallback(Object... objs) {
                        LoadingDialog.createDialog(mContext);
                        // Deleting files runs off the main thread; the dialog, toast and cache
                        // label are then updated inside runOnUiThread, because views may only be
                        // touched on the main thread.
                        new Thread(() -> {
                            CacheUtils.deleteCache(mContext);

                            ((Activity) mContext).runOnUiThread(() -> {
                                LoadingDialog.dismissDialog();
                                ToastUtils.show(R.string.cache_is_cleaned);
                                // The size is measured again after deletion, so the label shows
                                // what remains instead of a fixed zero.
                                txtCache.setText(CacheUtils.getCache(mContext));
                            });
                        }).start();
                    }

                    @Override
                    public void onNegativeCallback(Object... objs) {

                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.newInstance().show(getSupportFragmentManager());
            }
        });
        btnCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppUtils.checkVersion(false);
            }
        });
        btnUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // CommonWebActivity gets Type 1 from the user agreement row and Type 2 from the
                // privacy policy row.
                bundle.putInt("Type", 1);
                JumpUtils.toSpecActivity(mContext, CommonWebActivity.class, bundle);
            }
        });
        btnPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("Type", 2);
                JumpUtils.toSpecActivity(mContext, CommonWebActivity.class, bundle);
            }
        });
        btnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSpecActivity(mContext, DeleteAccountActivity.class);
            }
        });
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored account, then finishes with RESULT_OK so the caller can react
                // to the logout.
                mActManager.clear();
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    public void initData() {

        txtTitle.setText(R.string.my_setting);

        mActManager = new ActManager(mContext);
        mSettingManager = new SettingManager(mContext);
        mFontSize = mSettingManager.getFontSize();
        btnFontSize.setFontSize(mSettingManager.getFontSizePosition());
        txtCache.setText(CacheUtils.getCache(mContext));
        // The version name gets a "V" prefix, so a name of 1.2.0 shows as V1.2.0.
        txtVersion.setText("V" + mAppUtils.getAppVersionName());
        // The logout button, delete-account row and its divider share one rule: visible only while
        // logged in.
        btnLogout.setVisibility(mActManager.isLogin() ? View.VISIBLE : View.GONE);
        btnDeleteAccount.setVisibility(mActManager.isLogin() ? View.VISIBLE : View.GONE);
        deleteAccountDivider.setVisibility(mActManager.isLogin() ? View.VISIBLE : View.GONE);

    }


    @Override
    public void onBackPressed() {
        // Exact float comparison is enough here, since both values come from the same stored
        // setting; picking the same size again leaves them equal, and nothing is recreated.
        if (mFontSize != mSettingManager.getFontSize()) {
            for (Activity act : ActivityLifecycle.listSetting) {
                if (act instanceof MainActivity) {
                    // Recreating rebuilds each MainActivity held in ActivityLifecycle.listSetting,
                    // so its views pick up the new font size.
                    act.recreate();
                }
            }
        }
        // Finishes directly instead of calling super, so no result is set on this path.
        finish();
    }
}
