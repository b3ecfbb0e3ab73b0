package com.bellevio.news.ui.web;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

/**
 * describe：外部H5链接
 */
public class CommonH5Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_h5;
    }

    @Override
    public void initData() {
    }
}
