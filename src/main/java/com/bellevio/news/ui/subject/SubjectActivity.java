/*
 * Shows one column's article list under a header image, with pull-to-refresh and paging. initData
 * reads the column id, title and image address from the launching intent, builds the list and
 * header, and requests page 1. A refresh repeats that request and replaces the list, while
 * load-more asks for the page after pageNum and appends to it. Each network callback returns early
 * when isActive is false, and pageNum moves only when a load-more succeeds, so a failed load-more
 * is retried with the same page number.
 */
package com.bellevio.news.ui.subject;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseActivity;
import com.bellevio.news.common.callback.HttpArrayCallback;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.component.itemdecoration.LinearItemDecoration;
import com.bellevio.news.struct.CommonArrayResp;
import com.bellevio.news.struct.CommonDataInfo;
import com.bellevio.news.struct.HomeDataInfo;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.adapter.HomeListAdapter;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.LoadImgUtils;
import com.bellevio.news.utils.UIUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    public ImageButton btnBack;
    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Replaced by each first-page result; load-more appends here and notifies the adapter without
     * calling setList again.
     */
    public List<HomeListInfo> mList = new ArrayList<>();
    public HomeListAdapter mAdapter;
    /**
     * Last page shown; 1 after a refresh, so the next load-more requests page 2.
     */
    public int pageNum = 1;
    /**
     * -1 when the intent carries no "id" extra, and then sent to the server as -1.
     */
    public int col_id;
    public String title;
    public String imgUrl;
    public ImageView mImageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_subject_list_page;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSwipeRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        mSwipeRecyclerView.setOnLoadmoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last one shown, e.g. page 3 once pages 1 and 2 are
                // loaded.
                loadMoreData(pageNum + 1);
            }
        });
    }

    @Override
    public void initData() {
        col_id = getIntent().getIntExtra("id",-1);
        title = getIntent().getStringExtra("title");
        imgUrl =getIntent().getStringExtra("imgurl");

        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new HomeListAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);

        mImageView = new ImageView(mContext);
        // Full width and two fifths of the screen width high: a 1080 px wide
        // screen gives a 432 px header.
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.getScreenWidth()*2/5));
        // The header image is attached and loaded once here; refreshes do not reload it.
        mSwipeRecyclerView.setHeaderView(mImageView);
        LoadImgUtils.loadImage(imgUrl,mContext,mImageView);

        // Starts the loading indicator that both loadData callbacks stop, then requests the first
        // page.
        mSwipeRecyclerView.startLoadData();
        loadData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(findViewById(R.id.toolbar));
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<String, Object>();
        // Always page 1, whatever pageNum holds: a refresh restarts paging from the top.
        params.put("page", 1);
        params.put("col_id", col_id);
        mHttpUtils.get("http://api.newsapp.example/api/5eda13ad3d9c1", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                // Skips all view work when isActive is false, since the response can arrive after
                // the screen has stopped being active.
                if(!isActive){
                    return;
                }
                // The initial loading indicator and a pull-to-refresh are both ended on failure as
                // well as on success.
                mSwipeRecyclerView.stopLoadData();
                mSwipeRecyclerView.finishRefresh();
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if(!isActive){
                    return;
                }
                mSwipeRecyclerView.stopLoadData();
                mSwipeRecyclerView.finishRefresh();
                HomeDataInfo mData = JsonUtils.parseObject(resp.getData(),HomeDataInfo.class);
                CommonDataInfo mCommonDataInfo =  mData.getList();
                // Load-more stays enabled only while the response reports more pages.
                mSwipeRecyclerView.setEnableLoadMore(mCommonDataInfo.canLoadMore());

                // pageNum goes back to 1 only with the first page: a failed refresh keeps the
                // list and its page count.
                pageNum = 1;
                // The list is swapped for a fresh one and handed to the adapter, dropping every
                // page appended before.
                mList = JsonUtils.parseArray(mCommonDataInfo.getData(), HomeListInfo.class);
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void loadMoreData(final int page) {
        super.loadMoreData(page);
        Map<String, Object> params = new HashMap<String, Object>();
        // page is pageNum + 1, passed in by the load-more listener.
        params.put("page", page);
        params.put("col_id", col_id);
        mHttpUtils.get("http://api.newsapp.example/api/5eda13ad3d9c1", params, new HttpArrayCallback() {
            @Override
            public void onError(String msg, int code) {
                if(!isActive){
                    return;
                }
                // Only the load-more footer is ended; pageNum is unchanged, so the next attempt
                // asks for the same page.
                mSwipeRecyclerView.finishLoadMore();
            }

            @Override
            public void onSuccess(CommonArrayResp resp) {
                if(!isActive){
                    return;
                }
                // Counted before parsing, so pageNum names the page just received, e.g. 2 after
                // the first load-more.
                pageNum ++;
                mSwipeRecyclerView.finishLoadMore();
                HomeDataInfo mData = JsonUtils.parseObject(resp.getData(),HomeDataInfo.class);
                CommonDataInfo mCommonDataInfo = mData.getList();

                List<HomeListInfo> tmpList = JsonUtils.parseArray(mCommonDataInfo.getData(),HomeListInfo.class);
                // Appends to the list last passed to setList, so a notify alone shows the new
                // rows.
                mList.addAll(tmpList);
                mAdapter.notifyDataSetChanged();

                // Set after appending, so the response's flag decides whether the footer may
                // request yet another page.
                mSwipeRecyclerView.setEnableLoadMore(mCommonDataInfo.canLoadMore());
            }
        });
    }
}
