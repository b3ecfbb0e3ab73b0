package com.bellevio.news.ui.usercenter;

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
import com.bellevio.news.struct.CommonResp;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * describe：条码核销
 * There is no camera here: the code a scanner would hand over is typed in. The server's answer is shown below.
 */
public class BarCodeActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.txt_result)
    public TextView txtResult;

    public ActManager mActManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bar_code;
    }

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
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify(etCode.getText().toString().trim());
            }
        });
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.bar_code);
        mActManager = new ActManager(mContext);
    }

    private void verify(String code) {
        Map<String, Object> params = new HashMap<>();
        if (mActManager.isLogin()) {
            params.put("uid", mActManager.getUid());
        }
        params.put("code", code);
        mHttpUtils.post("http://api.news.example/api/barcode", params, new HttpCallback() {
            @Override
            public void onSuccess(CommonResp resp) {
                if (isActive) {
                    txtResult.setText(resp.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg, int code) {
                if (isActive) {
                    txtResult.setText(errorMsg);
                }
            }
        });
    }
}
