package com.bellevio.news.ui.web;

import android.view.View;
import android.webkit.WebSettings;

/**
 * describe：外部H5链接
 * Opens the "url" extra (JumpUtils.gotoWebActivity) as CommonWebActivity opens a page given without "Type" and
 * title: the title bar shows the page's own title. Back steps back through the page's links first.
 */
public class CommonH5Activity extends CommonWebActivity {

    @Override
    public void initData() {
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//https与http混合 配置
        super.initData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
