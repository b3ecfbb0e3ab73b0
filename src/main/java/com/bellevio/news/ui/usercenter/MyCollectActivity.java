/*
 * Lists the user's collected items page by page, with pull-to-refresh and load-more. loadData
 * fetches page pageNum and replaces the list, and refresh resets pageNum to 1 first. loadMoreData
 * fetches pageNum + 1, appends the items, and advances pageNum only on success, so a failed
 * load-more asks for the same page next time. Both callbacks act only while isActive is set and
 * end the matching spinner on success and on error. The server's canLoadMore flag turns load-more
 * on or off.
 */
package com.bellevio.news.ui.usercenter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.itemdecoration.LinearItemDecoration;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonDataInfo;
import com.bellevio.news.struct.MyHistoryCollectInfo;
import com.bellevio.news.ui.adapter.MyCollectAdapter;
import com.bellevio.news.utils.JsonUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe：我的收藏
 */
public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;

    /**
     * The last page shown, starting at 1. Only a successful load-more advances it, and refresh
     * resets it.
     */
    public int pageNum = 1;//页码
    public MyCollectAdapter mAdapter;
    public List<MyHistoryCollectInfo> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list_page;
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
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before loading so the request is for page 1 and its result replaces the
                // list.
                pageNum = 1;
                loadData();
            }
        });
        mSwipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page without changing pageNum; the success handler increments
                // it.
                loadMoreData(pageNum + 1);
            }
        });
    }

    @Override
    public void initData() {
        txtTitle.setText(R.string.my_collect);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new MyCollectAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);
        // Shows the first-load state, which loadData's callbacks end with stopLoadData.
        mSwipeRecyclerView.startLoadData();
        loadData();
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
    public void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        // The uid is read through a new ActManager on every request.
        map.put("uid", new ActManager(mContext).getUid());
        mHttpUtils.get("http://api.news.example/api/collect/list", map, new HttpArrayCallback() {
            @Override
            public void onSuccess(CommonArrayResp resp) {
                // Replies that arrive while isActive is false are dropped without touching the
                // views.
                if (isActive) {
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                    CommonDataInfo dataInfo = JsonUtils.parseObject(resp.getData(), CommonDataInfo.class);
                    // mList becomes a new list that is then handed to the adapter; load-more
                    // appends to this list.
                    mList = JsonUtils.parseArray(dataInfo.getData(), MyHistoryCollectInfo.class);
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                    // The server decides whether another page exists; when it says no, the
                    // load-more gesture is turned off.
                    mSwipeRecyclerView.setEnableLoadMore(dataInfo.canLoadMore());
                }
            }

            @Override
            public void onError(String errorMsg, int code) {
                if (isActive) {
                    mSwipeRecyclerView.stopLoadData();
                    mSwipeRecyclerView.finishRefresh();
                }
            }
        });
    }

    @Override
    public void loadMoreData(int page) {
        super.loadMoreData(page);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("uid", new ActManager(mContext).getUid());
        mHttpUtils.get("http://api.news.example/api/collect/list", map, new HttpArrayCallback() {
            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (isActive) {
                    // Advanced only here. After pages 1 and 2 have loaded, a failed request for
                    // page 3 leaves pageNum at 2, so the next try asks for page 3 again.
                    pageNum += 1;
                    mSwipeRecyclerView.finishLoadMore();
                    CommonDataInfo dataInfo = JsonUtils.parseObject(resp.getData(), CommonDataInfo.class);
                    List<MyHistoryCollectInfo> list = JsonUtils.parseArray(dataInfo.getData(), MyHistoryCollectInfo.class);
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    mSwipeRecyclerView.setEnableLoadMore(dataInfo.canLoadMore());
                }
            }

            @Override
            public void onError(String errorMsg, int code) {
                if (isActive) {
                    // Only the load-more spinner ends; the list and pageNum stay as they were.
                    mSwipeRecyclerView.finishLoadMore();
                }
            }
        });
    }
}
