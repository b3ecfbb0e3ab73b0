/*
 * Logs a user in with a mobile number and password. The login button runs three checks in order:
 * the number is present, the number is well formed, and a password is present. It stops at the
 * first failure with a toast, and only then does login post the request. The loading dialog is
 * closed in both callbacks, and only a success saves the user and closes the screen.
 */
package com.bellevio.news.ui.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.LoginIndicator;
import com.bellevio.news.dialog.LoadingDialog;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.utils.EncryptionUtils;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.StringUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * describe：登录
 * Mobile and password; on success the user is stored and the screen returns RESULT_OK so the caller refreshes.
 * The register tab and "forget password" open VerifyCodeActivity with Type 1 and 2.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.indicator_login)
    public LoginIndicator indicatorLogin;
    @BindView(R.id.indicator_register)
    public LoginIndicator indicatorRegister;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_psw)
    public EditText etPsw;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.txt_forget_psw)
    public TextView txtForgetPsw;

    /**
     * Created in initData; login's success handler stores the parsed user through it.
     */
    public ActManager mActManager;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        mActManager = new ActManager(mContext);
        indicatorLogin.setText(R.string.login);
        // The login tab starts selected. Tapping the register tab does not switch tabs here but
        // opens another screen.
        indicatorLogin.setSelected(true);
        indicatorRegister.setText(R.string.register);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(v -> LoginActivity.this.finish());

        //注册
        indicatorRegister.setOnClickListener(v -> JumpUtils.toSpecActivity(mContext, VerifyCodeActivity.class, "Type", 1));

        //找回密码
        txtForgetPsw.setOnClickListener(v -> JumpUtils.toSpecActivity(mContext, VerifyCodeActivity.class, "Type", 2));

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ToastUtils.show(R.string.please_input_phone);
                    return;
                }

                // Runs on the same trimmed text, so spaces around the number don't fail the format
                // check.
                if (!StringUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                    ToastUtils.show(R.string.please_input_correct_phone);
                    return;
                }

                // The password is only checked for emptiness; no length or format rule is applied
                // here.
                if (TextUtils.isEmpty(etPsw.getText().toString().trim())) {
                    ToastUtils.show(R.string.please_input_password);
                    return;
                }
                login();
            }
        });
    }

    private void login() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString().trim());
        // The trimmed password is passed through EncryptionUtils.md5 before sending, so "abc " and
        // "abc" give the same value.
        params.put("password", EncryptionUtils.md5(etPsw.getText().toString().trim()));
        mHttpUtils.post("https://api.news.example/api/login", params, new HttpCallback() {
            @Override
            public void onError(String errMsg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(CommonResp bean) {
                LoadingDialog.dismissDialog();
                // The user is parsed and stored before setResult, so it is already saved when the
                // caller receives RESULT_OK.
                UserInfo userInfo = JsonUtils.parseObject(bean.getData(), UserInfo.class);
                mActManager.setUserInfo(userInfo);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
