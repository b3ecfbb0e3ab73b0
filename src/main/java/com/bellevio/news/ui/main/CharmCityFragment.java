/*
 * Shows config categories in a pull-to-refresh list, with buttons that open search and the barcode
 * screen. Categories come first from the ConfigsManager cache. Only when that cache is empty, or
 * the user pulls to refresh, are they fetched from the config endpoint, written into the cache and
 * read back out for the adapter.
 */
package com.bellevio.news.ui.main;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseLazyFragment;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.component.SwipeRecyclerView;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.ConfigCategoryInfo;
import com.bellevio.news.struct.ConfigInfo;
import com.bellevio.news.ui.adapter.CharmCityAdapter;
import com.bellevio.news.ui.search.SearchActivity;
import com.bellevio.news.ui.usercenter.BarCodeActivity;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;

import java.util.ArrayList;
import java.util.List;

public class CharmCityFragment extends BaseLazyFragment {

    @BindView(R.id.btn_search)
    public TextView btnSearch;
    @BindView(R.id.btn_barcode)
    public ImageView btnBarCode;
    @BindView(R.id.swipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;

    /**
     * Created in initData. Both loadData and refresh call setList on it, so initData must have run
     * before either of them.
     */
    public CharmCityAdapter mAdapter;
    public List<ConfigCategoryInfo> mList = new ArrayList<>();

    public static CharmCityFragment newInstance() {
        return new CharmCityFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_charmcity;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void bindListener() {
        super.bindListener();

        btnSearch.setOnClickListener(v -> JumpUtils.toSpecActivity(mContext, SearchActivity.class));
        btnBarCode.setOnClickListener(v -> JumpUtils.toSpecActivity(mContext, BarCodeActivity.class));
        // A pull always goes to the network, even when the cache already holds categories.
        mSwipeRecyclerView.setOnRefreshListener(refreshLayout -> refresh());
    }

    @Override
    public void initData() {
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CharmCityAdapter(mContext);
        mSwipeRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void lazyLoad() {
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();

        mList = new ConfigsManager(mContext).getZJXCCategory();
        // A cache holding at least one category is shown at once with no request. A size of 0
        // triggers refresh instead.
        if (mList.size() > 0) {
            mAdapter.setList(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            refresh();
        }
    }

    private void refresh() {
        mHttpUtils.get("http://api5.news.example/api/5eda14546fc88", new HttpCallback() {
            @Override
            public void onSuccess(CommonResp data) {
                // Every view access sits behind isActive, so a reply that arrives after the
                // fragment lost its view is dropped. The cache is not updated in that case either.
                if (isActive) {
                    mSwipeRecyclerView.finishRefresh();

                    ConfigInfo info = JsonUtils.parseObject(data.getData(), ConfigInfo.class);
                    // The adapter gets the list read back from the cache, not the parsed list, so
                    // what is shown matches what a later loadData will find.
                    new ConfigsManager(mContext).setZJXCCategory(info.getZjxc());
                    mList = new ConfigsManager(mContext).getZJXCCategory();
                    mAdapter.setList(mList);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (isActive) {
                    // On failure only the refresh indicator stops; the list keeps whatever it
                    // showed before.
                    mSwipeRecyclerView.finishRefresh();
                }
            }
        });
    }
}
