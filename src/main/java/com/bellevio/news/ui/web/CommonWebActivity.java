package com.bellevio.news.ui.web;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

/**
 * describe：通用网页（用户协议、隐私政策、积分规则等）
 */
public class CommonWebActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initData() {
    }
}
