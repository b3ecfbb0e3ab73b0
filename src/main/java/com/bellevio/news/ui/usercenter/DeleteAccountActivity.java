package com.bellevio.news.ui.usercenter;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

/**
 * describe：注销账号
 */
public class DeleteAccountActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_account;
    }

    @Override
    public void initData() {
    }
}
