/*
 * Shows a paged article list for one category, with an optional banner header built from the
 * reply's top items. The first load starts through autoRefresh in lazyLoad. A pull to refresh
 * resets pageNum to 1 and replaces the list, while a load-more request asks for pageNum + 1 and
 * appends. pageNum advances only after a load-more succeeds, so a failed request is retried with
 * the same page next time. Both requests send cate_id, read from the arguments built by
 * newInstance, and each reply enables or disables further loading.
 */
package com.bellevio.news.ui.homepage;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseLazyFragment;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.component.HomeBannerView;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.itemdecoration.LinearItemDecoration;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonDataInfo;
import com.bellevio.news.struct.HomeDataInfo;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.adapter.HomeListAdapter;
import com.bellevio.news.utils.JsonUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeListFragment extends BaseLazyFragment {

    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Holds the rows of the latest refresh; load-more appends to this same list.
     */
    public List<HomeListInfo> mList = new ArrayList<>();
    public List<HomeListInfo> mTopList = new ArrayList<>();
    public HomeListAdapter mAdapter;
    public HomeBannerView mBannerView;
    /**
     * The last page loaded; 1 after a refresh.
     */
    public int pageNum = 1;
    public int cate_id;

    /**
     * Stores the category under "id", the key initData reads back.
     */
    public static HomeListFragment newInstance(int categoryId) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData();
            }
        });
        mSwipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, pageNum is 2 and page 3 is requested.
                loadMoreData(pageNum + 1);
            }
        });
    }

    @Override
    public void initData() {

        // Defaults to 0 when the argument is absent.
        cate_id = getArguments().getInt("id",0);

        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new HomeListAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);
        // Built once and reused as the header on every refresh that has top items.
        mBannerView = new HomeBannerView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);
        // Ties the banner to this fragment's lifecycle.
        mBannerView.addBannerLifecycleObserver(this);
    }

    @Override
    public void lazyLoad() {
        // The refresh listener set in bindListener then runs loadData with pageNum 1.
        mSwipeRecyclerView.autoRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("cate_id",cate_id);
        params.put("page",pageNum);
        mHttpUtils.get("http://api.news.example/api/5eda13ad3d9c1", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                // Stops the refresh indicator on failure; the shown list is kept.
                if (isActive) {
                    mSwipeRecyclerView.finishRefresh();
                }
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (isActive) {
                    mSwipeRecyclerView.finishRefresh();
                    HomeDataInfo dataInfo = JsonUtils.parseObject(resp.getData(), HomeDataInfo.class);
                    CommonDataInfo commonDataInfo = dataInfo.getList();
                    // Whether further pages exist comes from the reply, not from counting rows.
                    mSwipeRecyclerView.setEnableLoadMore(commonDataInfo.canLoadMore());

                    mTopList = JsonUtils.parseArray(dataInfo.getTop(), HomeListInfo.class);
                    // An empty top list removes the banner. Otherwise the old header is removed
                    // before the banner is set again with the new items.
                    if (mTopList.size() == 0){
                        mSwipeRecyclerView.removeHeaderView();
                    }else{
                        mBannerView.setList(mTopList);
                        mSwipeRecyclerView.removeHeaderView();
                        mSwipeRecyclerView.setHeaderView(mBannerView);
                    }

                    // Replaces the list rather than appending, since a refresh asks for page 1.
                    mList = JsonUtils.parseArray(commonDataInfo.getData(), HomeListInfo.class);
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void loadMoreData(int page) {
        super.loadMoreData(page);
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        params.put("cate_id",cate_id);
        mHttpUtils.get("http://api.news.example/api/5eda13ad3d9c1", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (isActive) {
                    mSwipeRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (isActive) {
                    // Advanced only here, so pageNum tracks the last page that arrived.
                    pageNum ++;
                    mSwipeRecyclerView.finishLoadMore();
                    HomeDataInfo dataInfo = JsonUtils.parseObject(resp.getData(), HomeDataInfo.class);
                    CommonDataInfo commonDataInfo = dataInfo.getList();
                    List<HomeListInfo> tempList = JsonUtils.parseArray(commonDataInfo.getData(), HomeListInfo.class);
                    // The banner is left as it is; only the rows grow.
                    mList.addAll(tempList);
                    mAdapter.notifyDataSetChanged();
                    mSwipeRecyclerView.setEnableLoadMore(commonDataInfo.canLoadMore());
                }
            }
        });
    }

    public void scrollTop(){
        mSwipeRecyclerView.scrollToPosition(0);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }
}
