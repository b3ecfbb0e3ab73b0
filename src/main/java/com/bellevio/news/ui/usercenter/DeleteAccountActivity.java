/*
 * Shows the delete-account screen and, once the user confirms in a dialog, posts the stored uid to
 * the server to delete the account. initData creates the ActManager that deleteAccount reads the
 * uid from and later clears. A loading dialog covers the request and is dismissed in both
 * callbacks. Only a success clears the stored user and closes the screens through
 * ActivityLifecycle; on an error the server's message is shown and the screen stays open.
 */
package com.bellevio.news.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.callback.OnDialogCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.dialog.LoadingDialog;
import com.bellevio.news.dialog.ToastDialog;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.utils.ActivityLifecycle;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * describe：注销账号
 * After the confirmation the server deletes the account; the user is logged out and the DelectAct flow (Settings
 * and this screen) closes with RESULT_OK.
 */
public class DeleteAccountActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.btn_delete)
    public Button btnDelete;

    /**
     * Holds the logged-in user. It supplies the uid sent to the server and is cleared after a
     * successful deletion.
     */
    public ActManager mActManager;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.delete_account);
        mActManager = new ActManager(mContext);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(v -> DeleteAccountActivity.this.finish());
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the positive button is pressed; the negative callback is
                // empty, so cancelling leaves everything as it was.
                ToastDialog dialog = ToastDialog.newInstance(R.string.delete_account_confirm);
                dialog.setDialogListener(new OnDialogCallback() {
                    @Override
                    public void onPositiveCallback(Object... objs) {
                        deleteAccount();
                    }

                    @Override
                    public void onNegativeCallback(Object... objs) {

                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        });
    }

    private void deleteAccount() {
        // Opened before the post; both callbacks below dismiss it before doing anything else.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("uid", mActManager.getUid());
        mHttpUtils.post("http://api.news.example/api/user/delete", params, new HttpCallback() {
            @Override
            public void onError(String errMsg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(CommonResp bean) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(bean.getMsg());
                //退出登录
                mActManager.clear();
                // Reached only on success; on error no screen is closed, so the user can try again
                // from here.
                ActivityLifecycle.finish(ActivityLifecycle.ActivityEnum.DelectAct);
            }
        });
    }
}
