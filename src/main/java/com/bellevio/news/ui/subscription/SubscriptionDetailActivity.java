/*
 * Shows one category: a header with its cover, name and subscribe button, plus a paged list of its
 * items fetched over HTTP. initData reads the intent extras, sets up the list and calls loadData.
 * loadData fetches the detail first and then the first page, so the list request starts only after
 * info is filled. Pull-to-refresh resets pageNum to 1 and repeats that chain, while load-more
 * requests the next page and appends it. The subscribe button toggles state when the user is
 * logged in and otherwise opens login with request code 2021. On back, the current info and the
 * positions received at start are returned to the caller.
 */
package com.bellevio.news.ui.subscription;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.NiceImageView;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.itemdecoration.LinearItemDecoration;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonDataInfo;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.HomeDataInfo;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.SubscriptionInfo;
import com.bellevio.news.ui.adapter.HomeListAdapter;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.utils.ActionUtils;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.LoadImgUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栏目详情
 */

public class SubscriptionDetailActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.item_img)
    public NiceImageView itemImg;
    @BindView(R.id.item_name)
    public TextView itemName;
    @BindView(R.id.item_subscribe)
    public TextView itemSubscribe;
    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;
    public HomeListAdapter mAdapter;
    public List<HomeListInfo> mList = new ArrayList<>();
    public int position;
    public String cate_id;
    public int childPosition;
    public SubscriptionInfo info;
    /**
     * Holds the last page loaded successfully, starting at 1 for the first page.
     */
    public int pageNum = 1;//加载更多数据时的页数
    public ActManager mActManager;


    /**
     * Sends cate_id, and uid only when logged in. On success it fills info and the header. getList
     * chooses whether the first page is fetched afterwards: true on first load and refresh, false
     * after login, where only the subscribe state needs updating.
     */
    private void getDetail(boolean getList) {
        Map<String, Object> params = new HashMap<>();
        params.put("cate_id", cate_id);
        if (mActManager.isLogin()) {
            params.put("uid", mActManager.getUid());
        }
        mHttpUtils.get("http://api5.newsapp.example/api/5f50b7682abd6", params, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                // Every callback checks isActive first, so a response arriving after the activity
                // stops being active leaves its views alone.
                if (isActive) {
                    ToastUtils.show(msg);
                    // Both indicators are stopped here because getList is not reached on error,
                    // and nothing else would end the loading or refresh state.
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                }
            }

            @Override
            public void onSuccess(CommonResp resp) {
                if (isActive) {
                    info = JsonUtils.parseObject(resp.getData(), SubscriptionInfo.class);
                    LoadImgUtils.loadImage(info.getCover(), mContext, itemImg, R.drawable.icon);
                    itemName.setText(info.getCate_name());
                    itemSubscribe.setVisibility(View.VISIBLE);
                    // Selected state and label are both derived from isSubscribed, keeping the
                    // button's look and text in step; the same pair of lines is repeated after
                    // each toggle.
                    itemSubscribe.setSelected(info.isSubscribed());
                    itemSubscribe.setText(info.isSubscribed() ? R.string.subscribed : R.string.button_subscribe);
                    if (getList) {
                        // Chaining here means the list request is sent only once the detail has
                        // succeeded.
                        getList();
                    }
                }
            }
        });
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cate_id", cate_id);
        // Uses pageNum, which is 1 on first load and after a refresh.
        params.put("page", pageNum);
        mHttpUtils.get("http://api5.newsapp.example/api/5eda13ad3d9c1", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (isActive) {
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                }
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (isActive) {
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                    HomeDataInfo dataInfo = JsonUtils.parseObject(resp.getData(), HomeDataInfo.class);
                    CommonDataInfo dataList = dataInfo.getList();
                    // The server's canLoadMore flag decides whether the load-more gesture stays
                    // available.
                    mSwipeRecyclerView.setEnableLoadMore(dataList.canLoadMore());
                    // mList is replaced by a newly parsed list rather than cleared, so a refresh
                    // discards all earlier pages; loadMoreData later appends to this list.
                    mList = JsonUtils.parseArray(dataList.getData(), HomeListInfo.class);
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBarMarginTop(findViewById(R.id.topbar));
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscriptiondetail_page;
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
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before loadData makes the refresh fetch the first page again.
                pageNum = 1;
                loadData();
            }
        });
        mSwipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page without changing pageNum; it only advances on success, so
                // a failed load-more retries the same page.
                loadMoreData(pageNum + 1);
            }
        });
        itemSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActManager.isLogin()) {
                    // Chooses the action from the current local flag. On success the flag is set
                    // to 0 or 1 locally and the button is restyled, without refetching the detail.
                    if (info.isSubscribed()) {
                        ActionUtils.unDoSubscribeAction(mContext, info.getId(), new HttpCallback() {
                            @Override
                            public void onError(String msg, int code) {
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onSuccess(CommonResp resp) {
                                if (isActive) {
                                    info.setSubscribed(0);
                                    itemSubscribe.setSelected(info.isSubscribed());
                                    itemSubscribe.setText(info.isSubscribed() ? R.string.subscribed : R.string.button_subscribe);
                                }
                            }
                        });
                    } else {
                        ActionUtils.doSubscribeAction(mContext, info.getId(), new HttpCallback() {
                            @Override
                            public void onError(String msg, int code) {
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onSuccess(CommonResp resp) {
                                if (isActive) {
                                    info.setSubscribed(1);
                                    itemSubscribe.setSelected(info.isSubscribed());
                                    itemSubscribe.setText(info.isSubscribed() ? R.string.subscribed : R.string.button_subscribe);
                                }
                            }
                        });
                    }
                } else {
                    // Request code 2021 is matched in onActivityResult to refresh the detail after
                    // a successful login.
                    JumpUtils.toSpecActivityForResult(mContext, LoginActivity.class, 2021);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Both positions default to -1 when absent and are only echoed back in onBackPressed.
        position = getIntent().getIntExtra("Position", -1);
        childPosition = getIntent().getIntExtra("ChildPosition", -1);
        cate_id = getIntent().getStringExtra("id");
        mActManager = new ActManager(mContext);

        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new HomeListAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);
        // Puts the list in its loading state before the first request; stopLoadData in the
        // callbacks ends it.
        mSwipeRecyclerView.startLoadData();
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // true so the first page is loaded after the detail.
        getDetail(true);
    }

    @Override
    public void loadMoreData(int page) {
        super.loadMoreData(page);
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("cate_id", info.getId());
        mHttpUtils.get("http://api5.newsapp.example/api/5eda13ad3d9c1", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (isActive) {
                    mSwipeRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (isActive) {
                    // Advances only on success; e.g. after the first page pageNum is 1, this call
                    // asks for page 2, and success makes pageNum 2 so the next call asks for 3.
                    pageNum++;
                    mSwipeRecyclerView.finishLoadMore();
                    HomeDataInfo dataInfo = JsonUtils.parseObject(resp.getData(), HomeDataInfo.class);
                    CommonDataInfo dataList = dataInfo.getList();
                    List<HomeListInfo> moreList = JsonUtils.parseArray(dataList.getData(), HomeListInfo.class);
                    // Appends the new page to the existing items instead of replacing them.
                    mList.addAll(moreList);
                    mAdapter.notifyDataSetChanged();
                    mSwipeRecyclerView.setEnableLoadMore(dataList.canLoadMore());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request started from the subscribe button, and only when it returns
        // RESULT_OK, triggers a refresh.
        if (resultCode == RESULT_OK && requestCode == 2021) {
            // false refreshes the header and subscribe state and leaves the loaded list in place.
            getDetail(false);
        }
    }

    @Override
    public void onBackPressed() {
        // When the detail never loaded, no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        if (info != null) {
            Intent intent = new Intent();
            intent.putExtra("Type", 2);
            intent.putExtra("Position", position);
            intent.putExtra("ChildPosition", childPosition);
            // The serialized info carries the latest subscribed flag, including toggles made on
            // this screen.
            intent.putExtra("Json", JsonUtils.toString(info));
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
