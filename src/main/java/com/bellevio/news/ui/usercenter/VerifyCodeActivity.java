/*
 * First step of the user-center flows chosen by the Type extra: it collects a phone number and an
 * SMS code, then forwards both to RegisterActivity for type 1, or to ResetPasswordActivity
 * together with the type for types 2 and 3. In type 3 the phone is prefilled from the stored
 * account and locked. Requesting a code posts the phone and type, and on success starts
 * retryHandler's countdown, which disables the get-code button (and the phone field, except in
 * type 3) until it reaches zero. onDestroy drops pending countdown messages.
 */
package com.bellevio.news.ui.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.dialog.LoadingDialog;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.StringUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.title_type)
    public TextView titleType;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_vcode)
    public EditText etVcode;
    @BindView(R.id.btn_getcode)
    public TextView btnGetcode;
    @BindView(R.id.btn_next)
    public Button btnNext;
    public int type;//1:注册,2:找回密码,3:修改密码

    /**
     * Seconds left before another code may be requested; retryHandler counts it down and resets it
     * to 60 when it reaches zero.
     */
    public int mRetryTime = 60;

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
        return R.layout.activity_verifycode_page;
    }

    @Override
    public void initData() {
        // With the default -1 no title is set, and the next button opens no screen because neither
        // branch matches.
        type = getIntent().getIntExtra("Type", -1);

        if (type == 1) {
            titleType.setText(R.string.new_user_registration);
        } else if (type == 2) {
            titleType.setText(R.string.find_password);
        } else if (type == 3) {
            titleType.setText(R.string.edit_password);
            ActManager actManager = new ActManager(mContext);
            // Type 3 takes the phone from the stored account and disables the field, so the
            // countdown below must not re-enable it.
            etPhone.setText(actManager.getMobile());
            etPhone.setEnabled(false);
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyCodeActivity.this.finish();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher also checks the other field, because either field may be the last
                // one edited; next is enabled only when both are non-empty.
                btnNext.setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etVcode.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnNext.setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etPhone.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnGetcode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                ToastUtils.show(R.string.please_input_phone);
                return;
            }

            // StringUtils.isPhoneNumber checks the format; the next button repeats the same two
            // checks before it moves on.
            if (!StringUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                ToastUtils.show(R.string.please_input_correct_phone);
                return;
            }
            sendVCode();
        });

        btnNext.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                ToastUtils.show(R.string.please_input_phone);
                return;
            }

            if (!StringUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                ToastUtils.show(R.string.please_input_correct_phone);
                return;
            }

            // The code is only required to be non-empty here; it travels on unchanged to the
            // following screen.
            if (TextUtils.isEmpty(etVcode.getText().toString().trim())) {
                ToastUtils.show(R.string.please_input_vcode);
                return;
            }

            // The code goes on with the phone; the server checks it when registering or resetting
            Bundle bundle = new Bundle();
            bundle.putString("Phone", etPhone.getText().toString().trim());
            bundle.putString("VCode", etVcode.getText().toString().trim());
            if (type == 1) {
                JumpUtils.toSpecActivity(mContext, RegisterActivity.class, bundle);
            } else if (type == 2 || type == 3) {
                bundle.putInt("Type", type);
                JumpUtils.toSpecActivity(mContext, ResetPasswordActivity.class, bundle);
            }
        });
    }

    private void sendVCode() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString().trim());
        // The flow type is sent along with the trimmed phone number.
        params.put("type", type);
        mHttpUtils.post("http://api5.newsapp.example/api/5f0425fd2e74e", params, new HttpCallback() {
            @Override
            public void onError(String errMsg, int code) {
                LoadingDialog.dismissDialog();
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(CommonResp bean) {
                LoadingDialog.dismissDialog();
                // The code comes by SMS to the phone, not in this answer
                retryHandler.sendEmptyMessage(1);
            }
        });
    }

    // Counts down once per second until the code may be requested again
    public Handler retryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each later tick comes 1000 ms after the previous one, so the sequence 59,
                    // 58, … reaches 0 after about 59 seconds, which re-enables the button and
                    // resets the count to 60.
                    mRetryTime--;
                    if (mRetryTime == 0) {
                        // In type 3 the phone was locked in initData and stays locked whatever the
                        // countdown does.
                        if (type != 3) {
                            etPhone.setEnabled(true);
                        }
                        btnGetcode.setEnabled(true);
                        btnGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.AppColor));
                        btnGetcode.setText(R.string.get_vcode);
                        mRetryTime = 60;
                    } else {
                        if (type != 3) {
                            etPhone.setEnabled(false);
                        }
                        btnGetcode.setEnabled(false);
                        btnGetcode.setTextColor(ContextCompat.getColor(mContext, R.color.AppGray));
                        btnGetcode.setText(getString(R.string.retry_getcode, mRetryTime));
                        // Each tick schedules the next one, so the chain stops only at zero or
                        // when onDestroy removes the pending message.
                        retryHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so no delayed tick updates the views after
        // the activity is destroyed.
        retryHandler.removeCallbacksAndMessages(null);
    }
}
