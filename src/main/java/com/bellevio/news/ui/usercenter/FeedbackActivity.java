package com.bellevio.news.ui.usercenter;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

/**
 * describe：意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
    }
}
