/*
 * Shows one web page in a WebView under a title bar. initData takes the title and address either
 * from the "Type" extra, for the fixed pages, or from the "title" and "url" extras. It then sets
 * up the WebView and starts the load. bindListener wires the back button and a chrome client that
 * hides the loading bar and, only while the title field is null, shows the page's own title. The
 * view fields are filled by CommonWebActivity_ViewBinding.
 */
package com.bellevio.news.ui.web;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * describe：通用网页（用户协议、隐私政策、积分规则等）
 * "Type" 1 user agreement, 2 privacy policy, 3 points rules; -1 the page given by "title" and "url".
 */
public class CommonWebActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.loadingBar)
    public ProgressBar loadingBar;

    public static final String PAGES_URL = "http://cms.newsportal.example/pages/";

    public String title;
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {
        // Any other Type, including a missing extra (which reads as -1), takes both values from
        // the intent. For example, Type 2 loads PAGES_URL + "privacy.html" under the
        // privacy-policy string.
        switch (getIntent().getIntExtra("Type", -1)) {
            case 1:
                title = getString(R.string.user_agreement);
                url = PAGES_URL + "agreement.html";
                break;
            case 2:
                title = getString(R.string.privacy_policy);
                url = PAGES_URL + "privacy.html";
                break;
            case 3:
                title = getString(R.string.integral_rules);
                url = PAGES_URL + "points-rules.html";
                break;
            default:
                title = getIntent().getStringExtra("title");
                url = getIntent().getStringExtra("url");
                break;
        }
        // A null title leaves the text empty until onReceivedTitle fills it.
        txtTitle.setText(title);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode scales a desktop-width page down to the screen. DOM
        // storage lets page scripts keep localStorage data.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        // The bar stays up until onProgressChanged reports at least 80.
        loadingBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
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
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden before the load is complete, for example at 85. isActive gates
                // every view change in these callbacks.
                if (isActive && newProgress >= 80) {
                    loadingBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            // The parameter title shadows the field, hence the qualified
            // CommonWebActivity.this.title below.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // a page given without a title (CommonH5Activity's links) shows its own
                if (isActive && CommonWebActivity.this.title == null) {
                    txtTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
    }
}
