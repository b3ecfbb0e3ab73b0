/*
 * Shows the paged recommendation list with an optional banner header built from the reply's top
 * items, and requests by page number only. lazyLoad starts the first load through autoRefresh. A
 * pull to refresh resets pageNum to 1 and replaces the rows, while load-more asks for pageNum + 1
 * and appends. pageNum moves forward only when a load-more succeeds, so a failed page is requested
 * again on the next attempt. Each reply decides whether more pages may be loaded.
 */
package com.bellevio.news.ui.homepage;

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

public class HomeRecommendFragment extends BaseLazyFragment {

    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Rows of the latest refresh; later pages are appended to this same list.
     */
    public List<HomeListInfo> mList = new ArrayList<>();
    public List<HomeListInfo> mTopList = new ArrayList<>();
    public HomeListAdapter mAdapter;
    public HomeBannerView mBannerView;
    /**
     * Last page received; reset to 1 by a refresh.
     */
    public int pageNum = 1;


    public static HomeRecommendFragment newInstance() {
        // Takes no arguments; unlike the category list, no id is sent with requests.
        return new HomeRecommendFragment();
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
                // Example: after pages 1 and 2, pageNum is 2 and page 3 is asked for.
                loadMoreData(pageNum + 1);
            }
        });
    }

    @Override
    public void initData() {

        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new HomeListAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);
        // Created once and reused as the header on each refresh that returns top items.
        mBannerView = new HomeBannerView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerView.setLayoutParams(layoutParams);
        mBannerView.addBannerLifecycleObserver(this);
    }

    @Override
    public void lazyLoad() {
        // The refresh listener from bindListener then sets pageNum to 1 and calls loadData.
        mSwipeRecyclerView.autoRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("page",pageNum);
        mHttpUtils.get("http://api.news.example/api/5ff7c671b1caf", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (isActive) {
                    // Only the refresh indicator is stopped on failure; the current rows stay.
                    mSwipeRecyclerView.finishRefresh();
                }
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                // This isActive check drops replies that arrive after the fragment is gone.
                if (isActive) {
                    mSwipeRecyclerView.finishRefresh();
                    HomeDataInfo dataInfo = JsonUtils.parseObject(resp.getData(), HomeDataInfo.class);
                    CommonDataInfo commonDataInfo = dataInfo.getList();
                    // The server's reply, not the row count, decides whether load-more stays on.
                    mSwipeRecyclerView.setEnableLoadMore(commonDataInfo.canLoadMore());

                    mTopList = JsonUtils.parseArray(dataInfo.getTop(), HomeListInfo.class);
                    // No top items removes the banner. Otherwise the previous header is taken off
                    // before the banner, now holding the new items, is set again.
                    if (mTopList.size() == 0){
                        mSwipeRecyclerView.removeHeaderView();
                    }else{
                        mBannerView.setList(mTopList);
                        mSwipeRecyclerView.removeHeaderView();
                        mSwipeRecyclerView.setHeaderView(mBannerView);
                    }

                    // A refresh requests page 1, so the rows are replaced, not appended.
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
        mHttpUtils.get("http://api.news.example/api/5ff7c671b1caf", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (isActive) {
                    mSwipeRecyclerView.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (isActive) {
                    // Only a successful reply advances the page counter.
                    pageNum ++;
                    mSwipeRecyclerView.finishLoadMore();
                    HomeDataInfo dataInfo = JsonUtils.parseObject(resp.getData(), HomeDataInfo.class);
                    CommonDataInfo commonDataInfo = dataInfo.getList();
                    List<HomeListInfo> tempList = JsonUtils.parseArray(commonDataInfo.getData(), HomeListInfo.class);
                    // The banner and earlier rows stay; new rows go at the end.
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
