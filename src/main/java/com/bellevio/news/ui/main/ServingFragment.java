/*
 * Shows the service tab: a search bar and barcode button in a transparent toolbar, a banner
 * carousel sized to 5/11 of the screen width (a 1080 px screen gives a 490 px banner), a
 * four-column grid of category shortcuts and an article list. initData builds the layout managers
 * and adapters, and bindListener attaches click and pull-to-refresh handlers to them. lazyLoad
 * starts a refresh whose listener calls loadData. loadData fetches one response, splits it into
 * banner items, categories and articles, and pushes each into its view. Server results touch the
 * views only while isActive is true.
 */
package com.bellevio.news.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseLazyFragment;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.callback.OnItemClickListener;
import com.bellevio.news.component.itemdecoration.GridSpacingItemDecoration;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.ConfigCategoryInfo;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.ServingBean;
import com.bellevio.news.struct.ServingListInfo;
import com.bellevio.news.ui.adapter.ServingBannerAdapter;
import com.bellevio.news.ui.adapter.ServingFuncAdapter;
import com.bellevio.news.ui.adapter.ServingNewsAdapter;
import com.bellevio.news.ui.homepage.CommonListActivity;
import com.bellevio.news.ui.search.SearchActivity;
import com.bellevio.news.ui.serving.ServingListActivity;
import com.bellevio.news.ui.usercenter.BarCodeActivity;
import com.bellevio.news.utils.HomeClickUtils;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;
import com.bellevio.news.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServingFragment extends BaseLazyFragment {
    public static ServingFragment newInstance() {
        return new ServingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_serving;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @BindView(R.id.btn_search)
    public TextView btnSearch;

    @BindView(R.id.btn_barcode)
    public ImageView btnBarCode;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.bannerView)
    public Banner bannerView;

    @BindView(R.id.funcRecyclerView)
    public RecyclerView funcRecyclerView;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    //顶部轮播图
    public List<HomeListInfo> bannerList = new ArrayList<>();

    //功能导航
    public ServingFuncAdapter mFuncAdapter;

    //文章
    public ServingNewsAdapter mAdapter;

    /**
     * On each successful load both lists are replaced by the server's lists, not appended to.
     */
    public List<ConfigCategoryInfo> mFuncList = new ArrayList<>();
    public List<ServingListInfo> mList = new ArrayList<>();

    @Override
    public void bindListener() {
        super.bindListener();

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                JumpUtils.toSpecActivity(mContext, SearchActivity.class);
            }
        });

        btnBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //条码核销
                JumpUtils.toSpecActivity(mContext, BarCodeActivity.class);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // mFuncAdapter is created only in initData, so that must already have run or this line
        // throws NullPointerException.
        mFuncAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objs) {
                // The adapter passes the clicked ConfigCategoryInfo as the first argument.
                ConfigCategoryInfo info = (ConfigCategoryInfo) objs[0];
                // Type 10 entries are plain links opened in the web page screen, and any other
                // type opens a list screen.
                if (info.getType() == 10) {
                    JumpUtils.gotoWebActivity(mContext, info.getLink());
                } else {
                    Bundle bundle = new Bundle();
                    // A category with has_child equal to 1 sends its sub-categories as one JSON
                    // string under "Json" to ServingListActivity. Any other category passes only
                    // its id and title, so a leaf with id 7 opens CommonListActivity with id 7.
                    if (info.getHas_child() == 1) {
                        bundle.putString("title", info.getCate_name());
                        bundle.putString("Json", JsonUtils.toString(info.getSub_cates()));
                        JumpUtils.toSpecActivity(mContext, ServingListActivity.class, bundle);
                    } else {
                        bundle.putInt("id", info.getId());
                        bundle.putString("title", info.getCate_name());
                        JumpUtils.toSpecActivity(mContext, CommonListActivity.class, bundle);
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams toolbarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dp2px(48f));
        // The top margin of one status-bar height keeps the 48dp toolbar clear of the status bar,
        // with 5dp below it.
        toolbarParams.topMargin = UIUtils.getStatusBarHeight();
        toolbarParams.bottomMargin = UIUtils.dp2px(5f);
        toolbar.setLayoutParams(toolbarParams);


        //顶部轮播图
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getScreenWidth() * 5 / 11));

        // Ties the carousel to the fragment's lifecycle so its auto-scroll follows the fragment.
        bannerView.addBannerLifecycleObserver(this);
        bannerView.setBannerGalleryEffect(UIUtils.dp2px(3f), UIUtils.dp2px(3f));

        //功能菜单
        funcRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Uses the same span count of 4 as the grid layout manager above, so the 15dp gaps line up
        // with the columns.
        funcRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, UIUtils.dp2px(15f), true));
        mFuncAdapter = new ServingFuncAdapter(mContext);
        funcRecyclerView.setAdapter(mFuncAdapter);

        //文章列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ServingNewsAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void lazyLoad() {
        // With animationOnly false the refresh listener fires, so the first visible load runs
        // loadData after a 10 ms delay.
        refreshLayout.autoRefresh(10, 10, 1.0f, false);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The request is sent with no parameters.
        Map<String, Object> params = new HashMap<>();
        String url = "http://api.newsservice.example/api/60ae1a96aebdf";
        mHttpUtils.get(url, params, new HttpCallback() {
            @Override
            public void onError(String msg, int code) {
                // A failure only ends the refresh animation. The banner and both lists keep their
                // previous contents.
                if (isActive) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(CommonResp commonResp) {
                if (isActive) {
                    refreshLayout.finishRefresh();

                    // The data payload is parsed into a ServingBean that holds all three sections
                    // at once.
                    ServingBean bean = JsonUtils.parseObject(commonResp.getData(), ServingBean.class);

                    //处理顶部轮播图
                    bannerList = bean.getNews_top();
                    // An empty banner list hides the carousel. Otherwise a fresh adapter is built
                    // over the new items and playback restarts.
                    if(bannerList.size() == 0) {
                        bannerView.setVisibility(View.GONE);
                    } else {
                        bannerView.setVisibility(View.VISIBLE);
                        ServingBannerAdapter bannerAdapter = new ServingBannerAdapter(bannerList);
                        // BannerListener receives items from this adapter, so bannerList must hold
                        // HomeListInfo objects.
                        bannerView.setAdapter(bannerAdapter).setOnBannerListener(new BannerListener());
                        bannerView.start();
                    }

                    //处理功能菜单
                    mFuncList = bean.getSub_categories();
                    // setList followed by notifyDataSetChanged redraws the whole grid, with no
                    // per-item diff.
                    mFuncAdapter.setList(mFuncList);
                    mFuncAdapter.notifyDataSetChanged();

                    //处理文章列表
                    mList = bean.getNews_list();
                    // The article list is redrawn the same way, in full.
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    /**
     * An inner class, so clicks can use the fragment's mContext. The private constructor means
     * only ServingFragment creates it.
     */
    public class BannerListener implements OnBannerListener {

        private BannerListener() {}

        @Override
        public void OnBannerClick(Object data, int position) {
            // data is the clicked banner item from bannerList, and HomeClickUtils decides which
            // screen it opens.
            HomeListInfo info = (HomeListInfo) data;
            HomeClickUtils.doNavigation(mContext, info);
        }
    }
}
