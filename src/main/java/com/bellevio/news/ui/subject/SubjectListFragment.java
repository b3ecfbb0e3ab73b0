/*
 * Shows a paged list of subjects with an optional banner of top entries above it. Loading starts
 * from lazyLoad rather than initData. The refresh request fetches page 1, rebuilds the banner from
 * the response's top entries and replaces the list; the load-more request appends the page after
 * pageNum. Every callback returns early when isActive is false, and pageNum advances only on a
 * successful load-more.
 */
package com.bellevio.news.ui.subject;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseLazyFragment;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.component.HomeBannerView;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.itemdecoration.LinearSpacingItemDecoration;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonDataInfo;
import com.bellevio.news.struct.HomeDataInfo;
import com.bellevio.news.struct.SubjectListInfo;
import com.bellevio.news.ui.adapter.SubjectListAdapter;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.UIUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectListFragment extends BaseLazyFragment {

    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Replaced on each refresh; load-more appends here and only notifies the adapter.
     */
    public List<SubjectListInfo> mList = new ArrayList<>();
    /**
     * Top entries from the latest refresh; when empty, no banner header is shown.
     */
    public List<SubjectListInfo> mTopList = new ArrayList<>();
    public SubjectListAdapter mAdapter;
    /**
     * Created once in initData but attached as the list header only when the top list is
     * non-empty.
     */
    public HomeBannerView mBannerView;
    public int pageNum = 1;

    public static SubjectListFragment newInstance() {
        return new SubjectListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        mSwipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData(pageNum + 1);
            }
        });
    }

    @Override
    public void initData() {
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 10 dp between items, converted to pixels for the screen density.
        mSwipeRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(UIUtils.dp2px(10)));
        mAdapter = new SubjectListAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);

        mBannerView = new HomeBannerView(mContext);
        // Full width, height taken from the banner's content.
        mBannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBannerView.addBannerLifecycleObserver(this);//添加生命周期观察者
    }

    @Override
    public void lazyLoad() {
        // Loading waits for this lazy hook and goes through the list's own refresh instead of
        // calling loadData directly.
        mSwipeRecyclerView.autoRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<String, Object>();
        // Always page 1, so a refresh restarts paging from the top.
        params.put("page", 1);
        mHttpUtils.get("http://api.newsapp.example/api/5f0d1bc734b99", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (!isActive) {
                    return;
                }
                // On failure the current list and banner stay as they were.
                mSwipeRecyclerView.finishRefresh();
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (!isActive) {
                    return;
                }
                HomeDataInfo mData = JsonUtils.parseObject(resp.getData(), HomeDataInfo.class);
                CommonDataInfo mCommonDataInfo = mData.getList();

                mSwipeRecyclerView.setEnableLoadMore(mCommonDataInfo.canLoadMore());

                mTopList = JsonUtils.parseArray(mData.getTop(), SubjectListInfo.class);
                // The old header is removed in both branches, so an empty top list hides a banner
                // left by an earlier refresh and a non-empty one never stacks a second header.
                if (mTopList.size() == 0) {
                    mSwipeRecyclerView.removeHeaderView();
                } else {
                    mBannerView.setList(mTopList);
                    mSwipeRecyclerView.removeHeaderView();
                    mSwipeRecyclerView.setHeaderView(mBannerView);
                }

                // pageNum resets only here, so the next load-more requests page 2.
                pageNum = 1;
                mList = JsonUtils.parseArray(mCommonDataInfo.getData(), SubjectListInfo.class);
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();

                // The refresh indicator ends only after the new list and banner are in place.
                mSwipeRecyclerView.finishRefresh();
            }
        });
    }

    @Override
    public void loadMoreData(final int page) {
        super.loadMoreData(page);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        mHttpUtils.get("http://api.newsapp.example/api/5f0d1bc734b99", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if (!isActive) {
                    return;
                }
                // pageNum is unchanged, so a retry asks for the same page.
                mSwipeRecyclerView.finishLoadMore();
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if (!isActive) {
                    return;
                }
                // Counted before parsing, e.g. 3 after two successful load-mores since the last
                // refresh.
                pageNum++;
                mSwipeRecyclerView.finishLoadMore();
                HomeDataInfo mData = JsonUtils.parseObject(resp.getData(), HomeDataInfo.class);
                CommonDataInfo mCommonDataInfo = mData.getList();

                mSwipeRecyclerView.setEnableLoadMore(mCommonDataInfo.canLoadMore());

                List<SubjectListInfo> tmpList = JsonUtils.parseArray(mCommonDataInfo.getData(), SubjectListInfo.class);
                mList.addAll(tmpList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void scrollTop() {
        // Jumps straight to the first position of the list.
        mSwipeRecyclerView.scrollToPosition(0);
    }

}
