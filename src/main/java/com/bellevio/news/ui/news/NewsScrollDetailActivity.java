/*
 * Shows one news article in a WebView stacked above its comment list inside a consecutive
 * scroller, with a bottom bar for commenting, collecting and sharing. initData reads the article
 * fields from the launching Intent, configures the WebView and comment list, then calls loadData.
 * loadData either renders the page at once through processingData or, when no url was passed,
 * waits for getNewsDetail to supply the fields and call processingData itself. getComments loads
 * the first comment page, and the refresh layout's load-more callback drives loadMoreData for
 * later pages. Network and WebView callbacks touch views only while isActive holds.
 */
package com.bellevio.news.ui.news;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.callback.JSMethodCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.common.entity.SettingManager;
import com.bellevio.news.component.CommentView;
import com.bellevio.news.component.CustomWebview;
import com.bellevio.news.component.itemdecoration.LinearItemDecoration;
import com.bellevio.news.dialog.CommentDialog;
import com.bellevio.news.dialog.ShareDialog;
import com.bellevio.news.struct.CommentListInfo;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonDataInfo;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.adapter.CommentListAdapter;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.utils.ActionUtils;
import com.bellevio.news.utils.JSMethod;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.KLog;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import media.floating.FloatingViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class NewsScrollDetailActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingBar)
    public ProgressBar loadingBar;
    @BindView(R.id.scrollerLayout)
    public ConsecutiveScrollerLayout mScrollerLayout;
    @BindView(R.id.webView)
    public CustomWebview mWebView;
    @BindView(R.id.opinionTagView)
    public TextView commentTagView;
    @BindView(R.id.emptyView)
    public TextView emptyView;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.edit_comment)
    public TextView editComment;
    @BindView(R.id.btn_comment)
    public CommentView btnComment;
    @BindView(R.id.btn_star)
    public ImageButton btnStar;
    @BindView(R.id.btn_share)
    public ImageButton btnShare;
    /**
     * Created in initData before loadData runs; every login check and uid lookup in this activity
     * goes through it.
     */
    public ActManager mActManager;
    /**
     * Article identity, sent as did with every request made here.
     */
    public String id;
    /**
     * When this is empty at start, getNewsDetail fills it and the fields below from the server,
     * and processingData is deferred until that response arrives.
     */
    public String url;
    public String title;
    public String imgUrl;
    public int comment_count;
    public boolean enableComment;
    /**
     * Chooses how processingData loads the page: false with a logged-in user means a POST carrying
     * the uid, true means a plain GET.
     */
    public boolean isHtml5;
    /**
     * Mirrors the star button's selected state; it is set from the detail response and flipped
     * after each successful collect or uncollect call.
     */
    public boolean isCollected = false;
    public CommentListAdapter mAdapter;
    /**
     * Comment rows for mAdapter: getComments replaces the list wholesale, and loadMoreData appends
     * to it.
     */
    public List<CommentListInfo> mList = new ArrayList<>();
    /**
     * Last comment page loaded successfully. Pages start at 1, and loadMoreData asks for pageNum +
     * 1 but advances this only on success, so a failed page is requested again next time.
     */
    public int pageNum = 1;

    /**
     * Set by the page's audio callback just before a message is sent to audioHandler.
     */
    public String audioUrl;
    /**
     * Bound to the main looper, so FloatingViewManager is updated on the UI thread whatever thread
     * the JavaScript callback arrives on. The message content is ignored; each message pushes the
     * current title and audioUrl.
     */
    public Handler audioHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FloatingViewManager.getInstance().setData(title, audioUrl);
        }
    };

    /**
     * Loads comment page pageNum, which is 1 unless more pages have been loaded, and replaces the
     * list instead of appending to it. An empty result shows emptyView and hides the list.
     * Load-more is enabled only when the response says more pages exist.
     */
    private void getComments() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", id);
        params.put("page", pageNum);
        mHttpUtils.get("http://api5.newsapp.example/api/5f0577690a5e0", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (isActive) {
                    CommonDataInfo dataInfo = JsonUtils.parseObject(resp.getData(), CommonDataInfo.class);
                    mList = JsonUtils.parseArray(dataInfo.getData(), CommentListInfo.class);
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                    mRecyclerView.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
                    refreshLayout.setEnableLoadMore(dataInfo.canLoadMore());
                }
            }
        });
    }

    /**
     * Fetches article detail, adding uid only for a logged-in user so the response can report
     * whether that user collected the article. The star state is always refreshed from the
     * response. The article fields are copied, and processingData run, only if url is still empty;
     * when the Intent already carried a url, loadData has rendered the page and this call only
     * updates the star.
     */
    private void getNewsDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("did", id);
        if (mActManager.isLogin())
            params.put("uid", mActManager.getUid());
        mHttpUtils.get("https://api5.newsapp.example/api/5f111ffc076f7", params, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CommonResp resp) {
                if (isActive) {
                    HomeListInfo listInfo = JsonUtils.parseObject(resp.getData(), HomeListInfo.class);
                    isCollected = listInfo.isCollected();
                    btnStar.setSelected(isCollected);
                    if (TextUtils.isEmpty(url)) {
                        url = listInfo.getHtml();
                        title = listInfo.getTitle();
                        imgUrl = listInfo.getImg();
                        comment_count = listInfo.getComments_count();
                        enableComment = listInfo.enableComment();
                        isHtml5 = listInfo.isH5();
                        processingData();
                    }
                }
            }
        });
    }

    /**
     * Registers the JavaScript bridge under JSMethod.InterfaceName and applies the settings. It is
     * called from initData before anything is loaded, so both are in place for the first page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        mWebView.addJavascriptInterface(new JSMethod.JSWeb(mContext, new JSMethodCallback() {
            @Override
            public void onAudioClick(String playPic, String playUrl) {
                audioUrl = playUrl;
                audioHandler.sendEmptyMessage(1);
            }
        }), JSMethod.InterfaceName);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//支持JavaScript
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https页面不加载http内容
        SettingManager settingManager = new SettingManager(mContext);
        // Text zoom is taken from the user's font setting, read once when the WebView is set up.
        settings.setTextZoom(settingManager.getFontZoom());
    }

    /**
     * Loads url and sets up the comment UI. For a logged-in user on a non-H5 article the page is
     * requested by POST with the body uid=<uid>; for example, uid 42 sends the bytes of "uid=42".
     * Otherwise a GET is used, and onActivityResult repeats the same choice when it reloads.
     */
    private void processingData() {
        KLog.i(url);
        if (mActManager.isLogin() && !isHtml5) {
            String postData = "uid=" + mActManager.getUid();
            mWebView.postUrl(url, postData.getBytes());
        } else {
            mWebView.loadUrl(url);
        }
        // The tag is removed from the layout with GONE, while the edit field and button use
        // INVISIBLE, so the bottom bar keeps its spacing when commenting is disabled.
        commentTagView.setVisibility(enableComment ? View.VISIBLE : View.GONE);
        editComment.setVisibility(enableComment ? View.VISIBLE : View.INVISIBLE);
        btnComment.setVisibility(enableComment ? View.VISIBLE : View.INVISIBLE);
        // The counter is set even when commenting is off, although the button is then invisible.
        btnComment.initData(comment_count);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newsdetail_page_scroll;
    }

    /**
     * Marks the toolbar as the title bar, uses dark status-bar icons and lets the layout adjust
     * for the soft keyboard.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar imBarHelper = ImmersionBar.with(this);
        imBarHelper.titleBar(findViewById(R.id.toolbar));
        imBarHelper.statusBarDarkFont(true);
        imBarHelper.keyboardEnable(true);
        imBarHelper.init();
    }

    /**
     * Absent extras default to 0 or false, and string extras stay null. mActManager must exist
     * before loadData runs. The adapter must also be attached first, because the getComments
     * callback calls mAdapter.
     */
    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        imgUrl = getIntent().getStringExtra("imgurl");
        comment_count = getIntent().getIntExtra("comment_count", 0);
        enableComment = getIntent().getBooleanExtra("enable_comment", false);
        isHtml5 = getIntent().getBooleanExtra("isH5", false);
        mActManager = new ActManager(mContext);

        initWebview();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new CommentListAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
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
        // Navigation passes through shouldOverrideUrlLoading, which always returns true, so the
        // WebView never follows a link on its own.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Injects the image-click and subscribe-click hooks after each page load, because
                // script added to one page does not carry over to the next.
                if (isActive) {
                    JSMethod.setWebImgClick(view);
                    JSMethod.setSubscribeClick(view);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                if (isActive) {
                    // The bar shown here is hidden again by the chrome client's progress callback.
                    loadingBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // These scheme-prefix checks hand the URL to the system as an ACTION_VIEW intent
                // so another installed app can take it. If no app can, startActivity throws and
                // the error is only printed.
                if (url.startsWith("weixin://wap/pay?")
                        || url.contains("platformapi/startApp")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("alipays://platformapi")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(NewsScrollDetailActivity.this.url).getHost())) {
                    // another host than the article's own opens in the plain web page, away from the JS bridge
                    JumpUtils.gotoWebActivity(mContext, url);
                } else {
                    // Links on the article's own host are reloaded in place with a plain GET,
                    // which carries no uid body.
                    webView.loadUrl(url);
                }
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (isActive) {
                    // Lets the scroller remeasure as web content grows, keeping the comment
                    // section placed beneath it.
                    mScrollerLayout.checkLayoutChange();
                    // The bar is hidden once progress reaches 80 rather than 100, so it is gone
                    // before slow trailing resources finish.
                    if (newProgress >= 80) {
                        loadingBar.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData(pageNum + 1);
            }
        });
        editComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment dialog only for a logged-in normal user. A logged-in user who
                // is not normal sees the blacklist message, and anyone logged out is sent to
                // LoginActivity.
                if (mActManager.isLogin()) {
                    if (mActManager.isNormalUser()) {
                        CommentDialog.newInstance(id).show(getSupportFragmentManager());
                    } else {
                        ToastUtils.show(R.string.in_blacklist);
                    }
                } else {
                    JumpUtils.toSpecActivity(mContext, LoginActivity.class);
                }
            }
        });
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jump to the comment section below the page
                mScrollerLayout.scrollToChild(commentTagView);
            }
        });
        btnStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActManager.isLogin()) {
                    // Sends uncollect or collect depending on the current isCollected. The flag
                    // and the star flip only after the server reports success, so a failed call
                    // leaves both unchanged.
                    if (isCollected) {
                        ActionUtils.unDoCollectAction(mContext, id, new HttpCallback() {
                            @Override
                            public void onError(String msg, int code) {
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onSuccess(CommonResp resp) {
                                if (isActive) {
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
                            public void onSuccess(CommonResp resp) {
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
            public void onClick(View v) {
                // Passes the fields as they stand at click time. When the article was opened
                // without a url, they hold detail data only after getNewsDetail has answered.
                ShareDialog.newInstance(id, title, url, imgUrl).show(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Three paths. Without a url, rendering waits for getNewsDetail. With a url and a
        // logged-in user, the page renders at once and getNewsDetail is still called for the
        // collected state. With a url and no login, the page renders at once and the detail call
        // is skipped, so the star stays unselected.
        if (TextUtils.isEmpty(url))
            getNewsDetail();
        else {
            processingData();
            if (mActManager.isLogin())
                getNewsDetail();
        }
        // Comments are requested only if enableComment is set. For a launch without a url,
        // enableComment still holds the Intent value at this point.
        if (enableComment)
            getComments();
    }

    @Override
    public void loadMoreData(int pnum) {
        // Requests page pnum and, on success, appends its rows, advances pageNum and updates
        // whether more pages remain. While active, finishLoadMore is called on both success and
        // error, so the footer stops spinning either way.
        super.loadMoreData(pnum);
        Map<String, Object> params = new HashMap<>();
        params.put("did", id);
        params.put("page", pnum);
        mHttpUtils.get("http://api5.newsapp.example/api/5f0577690a5e0", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                ToastUtils.show(msg);
                if (isActive)
                    refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (isActive) {
                    CommonDataInfo dataInfo = JsonUtils.parseObject(resp.getData(), CommonDataInfo.class);
                    refreshLayout.setEnableLoadMore(dataInfo.canLoadMore());
                    refreshLayout.finishLoadMore();
                    pageNum++;
                    List<CommentListInfo> newData = JsonUtils.parseArray(dataInfo.getData(), CommentListInfo.class);
                    mList.addAll(newData);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Either request code with RESULT_OK reloads the article using the same
                // POST-or-GET rule as processingData, re-reading the login state at this moment.
                case 2021:
                case 2024:
                    if (mActManager.isLogin() && !isHtml5) {
                        String postData = "uid=" + mActManager.getUid();
                        mWebView.postUrl(url, postData.getBytes());
                    } else {
                        mWebView.loadUrl(url);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first and closes the activity only when there
        // is no history left.
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }
}
