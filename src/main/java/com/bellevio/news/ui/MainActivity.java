package com.bellevio.news.ui;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

/**
 * describe：主页
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
    }
}
