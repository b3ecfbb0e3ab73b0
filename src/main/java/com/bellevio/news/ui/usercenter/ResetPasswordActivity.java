/*
 * Sets a new password for the phone and verification code handed over in extras, used for both
 * Type 2 (recovery) and Type 3 (change); the type only changes the title. A length watcher on the
 * first field enables submit. The click handler requires both fields to match after trimming, and
 * then submit posts the hashed password. On success ResetPsw is passed to
 * ActivityLifecycle.finish; on failure the server message is toasted and the screen stays open.
 */
package com.bellevio.news.ui.usercenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.dialog.LoadingDialog;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.utils.ActivityLifecycle;
import com.bellevio.news.utils.EncryptionUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.title_type)
    public TextView titleType;
    @BindView(R.id.et_psw)
    public EditText etPsw;
    @BindView(R.id.btn_clear_psw)
    public ImageButton btnClearPsw;
    @BindView(R.id.et_psw2)
    public EditText etPsw2;
    @BindView(R.id.btn_clear_psw2)
    public ImageButton btnClearPsw2;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    /**
     * It is -1 when the extra is absent; only 2 and 3 change the title, so any other value leaves
     * the title from the layout.
     */
    public int type;
    public String phone, vcode;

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
        return R.layout.activity_resetpassword_page;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("Type", -1);
        phone = getIntent().getStringExtra("Phone");
        vcode = getIntent().getStringExtra("VCode");

        if (type == 2) {
            titleType.setText(R.string.reset_password);
        } else if (type == 3) {
            titleType.setText(R.string.edit_password);
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswordActivity.this.finish();
            }
        });

        btnClearPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPsw.setText("");
            }
        });

        btnClearPsw2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPsw2.setText("");
            }
        });

        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is taken from the raw, untrimmed text, so five characters plus a
                // trailing space (6) enable the button. Only the first field is watched; the
                // second is checked only by the equality test on click.
                int len = s.length();
                btnSubmit.setEnabled(len >= 6 && len <= 20);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is made after trimming, so "abc123 " and "abc123" count as
                // matching.
                if (!etPsw.getText().toString().trim().equals(etPsw2.getText().toString().trim())) {
                    ToastUtils.show(R.string.please_confrim_password);
                    return;
                }
                submit();
            }
        });
    }

    private void submit() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verify", vcode);
        // Only the phone, the code and the MD5 of the trimmed password are sent; the type is not
        // part of the request.
        params.put("password", EncryptionUtils.md5(etPsw.getText().toString().trim()));

        mHttpUtils.post("https://api5.newsapp.example/api/5f24d24a8e1ac", params, new HttpCallback() {
            @Override
            public void onError(String errMsg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(CommonResp bean) {
                LoadingDialog.dismissDialog();
                ActivityLifecycle.finish(ActivityLifecycle.ActivityEnum.ResetPsw);
            }
        });
    }
}
