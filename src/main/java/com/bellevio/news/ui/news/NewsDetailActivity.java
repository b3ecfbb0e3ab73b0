/*
 * Shows one news article in a WebView, opened from an intent whose data URI carries the query
 * parameters id, url, title and imgurl. dealData reads them, keeps url only when isContentUrl
 * accepts it, and then calls loadData. loadData either fetches the article detail and loads the
 * HTML address that comes back, or loads the given url at once and fetches the detail only to
 * learn the collected state. processingData sends the page request as a POST carrying the uid when
 * logged in, and as a plain GET otherwise. The listeners route in-page links by host, toggle the
 * collected star through the server, open sharing, and pass audio clicks from page JavaScript to
 * the floating player through audioHandler.
 */
package com.bellevio.news.ui.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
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
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.callback.JSMethodCallback;
import com.bellevio.news.common.callback.OnDialogCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.common.entity.SettingManager;
import com.bellevio.news.component.CommentView;
import com.bellevio.news.dialog.ShareDialog;
import com.bellevio.news.dialog.ToastDialog;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.utils.ActionUtils;
import com.bellevio.news.utils.ActivityLifecycle;
import com.bellevio.news.utils.JSMethod;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.KLog;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import media.floating.FloatingViewManager;

/**
 * Article screen whose fields url, id, title, imgUrl, isCollected and audioUrl are shared between
 * intent parsing, the detail response, the JS bridge and the button listeners.
 */
public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.webView)
    public WebView mWebView;
    @BindView(R.id.loadingBar)
    public ProgressBar loadingBar;
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.edit_comment)
    public TextView editComment;
    @BindView(R.id.btn_comment)
    public CommentView btnComment;
    @BindView(R.id.btn_star)
    public ImageButton btnStar;
    @BindView(R.id.btn_share)
    public ImageButton btnShare;

    public String url;
    public String id;
    public String title;
    public String imgUrl;
    /**
     * Starts false and is set only from the detail response or after a successful collect or
     * uncollect call, so it stays false when the detail is never fetched.
     */
    public boolean isCollected = false;
    public ActManager mActManager;
    public String audioUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newsdetail_page;
    }

    @Override
    public void initData() {
        // Must exist before dealData runs, because loadData and processingData ask it for the
        // login state and uid.
        mActManager = new ActManager(mContext);
        // INVISIBLE rather than GONE, so the comment box and button keep their layout space while
        // hidden.
        editComment.setVisibility(View.INVISIBLE);
        btnComment.setVisibility(View.INVISIBLE);

        // The bridge and settings are installed before dealData can trigger the first load, so
        // even the first page gets JavaScript and the configured text zoom.
        initWebview();


        dealData(getIntent());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        // JavaScript-interface calls from the page arrive on a WebView thread rather than the UI
        // thread, so the callback only stores the address and hands the work to audioHandler on
        // the main looper.
        mWebView.addJavascriptInterface(new JSMethod.JSWeb(mContext, new JSMethodCallback() {
            @Override
            public void onAudioClick(String playPic, String playUrl) {
                // Written before the message is sent, because handleMessage reads audioUrl and
                // ignores the message contents, including the 1 passed as what.
                audioUrl = playUrl;
                audioHandler.sendEmptyMessage(1);

            }
        }), JSMethod.InterfaceName);

        //获取webSettings
        WebSettings webSettings = mWebView.getSettings();
        //--------------------------------------以下是启用javascript的步骤--------------------------------------

        //设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);

        // Together with the next line, this honours the page's viewport meta tag and starts zoomed
        // out so the page fits the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // A page loaded over https may not pull http sub-resources; those requests are blocked.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https与http混合 配置
        // The user's font setting is applied as a text-zoom percentage, where 100 is the page's
        // own size.
        webSettings.setTextZoom(new SettingManager(mContext).getFontZoom());
    }

    @Override
    public void loadData() {
        super.loadData();

        loadingBar.setVisibility(View.VISIBLE);

        // Example: a URI with id=42 and no usable url goes to getNewsDetail, which loads the page
        // after the response. With a url on the content host, the page loads at once; a logged-in
        // user also gets a detail fetch for the star state, while a logged-out user keeps
        // isCollected false.
        if (TextUtils.isEmpty(url)) {
            getNewsDetail();
        } else {
            processingData();
            /*登录状态下提交一次*/
            if (mActManager.isLogin()) {
                getNewsDetail();
            }
        }
    }

    private void processingData() {
        KLog.i(url);
        if (mActManager.isLogin()) {
            // The body is the single form field uid=<uid>, so the server can tailor the page;
            // getBytes uses the platform default charset.
            String postData = "uid=" + mActManager.getUid();
            mWebView.postUrl(url, postData.getBytes());
        } else {
            mWebView.loadUrl(url);
        }
    }

    /*详情*/
    private void getNewsDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("did", id);
        if (mActManager.isLogin()) {
            map.put("uid", mActManager.getUid());
        }
        // GET with did set to the article id, plus uid when logged in; the response data is parsed
        // as HomeListInfo.
        mHttpUtils.get("https://api.newsportal.example/api/5f111ffc076f7", map, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonResp bean) {
                // The response can come after the activity has closed; it is dropped then, so
                // views are not touched.
                if (!isActive) {
                    return;
                }
                HomeListInfo content = JsonUtils.parseObject(bean.getData(), HomeListInfo.class);
                isCollected = content.isCollected();
                btnStar.setSelected(isCollected);
                // The server's HTML address, title and image replace the fields only when the
                // intent gave no usable url, so an accepted intent url and its title are kept.
                if (TextUtils.isEmpty(url)) {
                    url = content.getHtml();
                    title = content.getTitle();
                    imgUrl = content.getImg();

                    processingData();
                }
            }
        });
    }

    /**
     * Both initData and onNewIntent call this; id, url, title and imgUrl are overwritten from the
     * new URI, and each is null when its parameter is absent.
     */
    private void dealData(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            id = uri.getQueryParameter("id");
            url = uri.getQueryParameter("url");
            // A rejected url is cleared so that loadData falls back to fetching the detail and
            // loading the server's address.
            if (!isContentUrl(url)) {
                url = null;
            }
            title = uri.getQueryParameter("title");

            imgUrl = uri.getQueryParameter("imgurl");
            // Without an id nothing is recorded or loaded, even when url and title are present.
            if (!TextUtils.isEmpty(id)) {
                ActionUtils.doClickAction(mContext, id);
                loadData();
            }
        }
    }

    private static boolean isContentUrl(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        Uri parsed = Uri.parse(link);
        String scheme = parsed.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "cms.newsportal.example".equalsIgnoreCase(parsed.getHost());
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

        mWebView.setWebViewClient(new WebViewClient() {

            // Runs after every finished page, including in-page navigations, so the image-click
            // and subscribe hooks are injected into each new document; it is skipped once the
            // activity is inactive.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (isActive) {
                    JSMethod.setWebImgClick(view);
                    JSMethod.setSubscribeClick(view);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are acted on; since the method returns true in every
                // case, links with any other scheme are neither loaded here nor passed to another
                // app.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Content-host links load in this WebView as a GET, without the uid body that
                    // processingData posts.
                    if (isContentUrl(url)){
                        view.loadUrl(url);
                    }else{
                        // For any other host the user confirms first: the positive answer opens
                        // the link in the separate web activity, and the negative answer leaves
                        // the current page as it is.
                        ToastDialog dialog = ToastDialog.newInstance(R.string.goto_third_link);
                        dialog.setDialogListener(new OnDialogCallback() {
                            @Override
                            public void onPositiveCallback(Object... objs) {
                                JumpUtils.gotoWebActivity(mContext,url);
                            }

                            @Override
                            public void onNegativeCallback(Object... objs) {
                            }
                        });
                        dialog.show(getSupportFragmentManager());
                    }
                }
                // Returning true tells the WebView the navigation was handled here, so it never
                // follows a link by itself.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // reject pages whose certificate fails validation
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once loading reaches 80 percent rather than waiting for 100,
                // and it is not shown again for later navigations.
                if (isActive && newProgress >= 80) {
                    loadingBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        btnStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to login. Logged-in users send a collect or uncollect
                // request, chosen by the current isCollected value.
                if (mActManager.isLogin()) {
                    if (isCollected) {
                        ActionUtils.unDoCollectAction(mContext, id, new HttpCallback() {
                            @Override
                            public void onError(String msg, int code) {
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onSuccess(CommonResp bean) {
                                if (isActive) {
                                    // The flag and star flip only after the server accepts the
                                    // request; on error only a toast appears and the state is
                                    // unchanged.
                                    isCollected = !isCollected;
                                    btnStar.setSelected(isCollected);
                                }
                            }
                        });
                    } else {
                        ActionUtils.doCollectAction(mContext, id, new HttpCallback() {
                            @Override
                            public void onError(String msg, int code) {
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onSuccess(CommonResp bean) {
                                if (isActive) {
                                    isCollected = !isCollected;
                                    btnStar.setSelected(isCollected);
                                }
                            }
                        });
                    }
                } else {
                    JumpUtils.toSpecActivity(mContext, LoginActivity.class);
                }
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets the fields as they stand at tap time, that is, what dealData or
                // the detail response last set.
                ShareDialog.newInstance(id, title, url, imgUrl)
                        .show(getSupportFragmentManager());
            }
        });
    }

    /**
     * Bound to the main looper, so FloatingViewManager is always called on the UI thread, pairing
     * the current title with the last audio address from the page.
     */
    public Handler audioHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            FloatingViewManager.getInstance().setData(title, audioUrl);

        }
    };


    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history. At its start, the activity opens
        // MainActivity before finishing whenever ActivityLifecycle.isTopActivity reports this
        // class, so the user lands on the main screen instead of leaving the app.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if (ActivityLifecycle.isTopActivity(getComponentName().getClassName())) {
                /*jump to main*/
                JumpUtils.toSpecActivity(mContext, MainActivity.class);
            }
            finish();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The toolbar is padded below the status bar, status icons are drawn dark, and
        // keyboardEnable lets the library adjust the layout when the soft keyboard opens.
        immersionBar.titleBar(findViewById(R.id.toolbar));
        immersionBar.statusBarDarkFont(true);
        immersionBar.keyboardEnable(true);
        immersionBar.init();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this instance for a new article. isCollected and the star keep their old value
        // until a detail response arrives.
        dealData(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // On an OK result for request code 2021 or 2024, the current url is reloaded with the
            // same POST-or-GET choice as processingData, using the login state at that moment.
            if (requestCode == 2021 || requestCode == 2024) {
                /*重新打开一下详情页页面*/
                if (mActManager.isLogin()) {
                    String postData = "uid=" + mActManager.getUid();
                    mWebView.postUrl(url, postData.getBytes());
                } else {
                    mWebView.loadUrl(url);
                }
            }
        }

    }
}
