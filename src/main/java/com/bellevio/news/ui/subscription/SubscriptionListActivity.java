package com.bellevio.news.ui.subscription;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

/**
 * describe：订阅号列表
 */
public class SubscriptionListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscription_list;
    }

    @Override
    public void initData() {
    }
}
