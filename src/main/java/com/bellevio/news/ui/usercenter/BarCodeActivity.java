package com.bellevio.news.ui.usercenter;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

/**
 * describe：条码核销
 */
public class BarCodeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bar_code;
    }

    @Override
    public void initData() {
    }
}
