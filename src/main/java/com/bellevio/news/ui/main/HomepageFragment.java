/*
 * Home screen: a tab strip over a ViewPager with one page per home category, plus search and
 * barcode buttons. Once a category list is in mList, initViewPager turns it into page fragments, a
 * pager adapter and a tab adapter. mList and mFragments share one index, so the tab title and the
 * page fragment at position i both come from mList.get(i). Activity results arriving here are
 * passed on to the page that is on screen.
 */
package com.bellevio.news.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bellevio.news.R;
import com.bellevio.news.common.base.BaseFragment;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.component.ColorMorphingTab;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.ConfigCategoryInfo;
import com.bellevio.news.struct.ConfigInfo;
import com.bellevio.news.ui.adapter.MyFragmentAdapter;
import com.bellevio.news.ui.homepage.HomeListFragment;
import com.bellevio.news.ui.homepage.HomeRecommendFragment;
import com.bellevio.news.ui.search.SearchActivity;
import com.bellevio.news.ui.subject.SubjectListFragment;
import com.bellevio.news.ui.usercenter.BarCodeActivity;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.JumpUtils;

import com.hjq.toast.ToastUtils;

import github.xuqk.kdtablayout.KDTabAdapter;
import github.xuqk.kdtablayout.widget.KDTabIndicator;
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator;

import github.xuqk.kdtablayout.KDTabLayout;
import github.xuqk.kdtablayout.widget.KDTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomepageFragment extends BaseFragment {

    @BindView(R.id.btn_search)
    public TextView btnSearch;
    @BindView(R.id.btn_barcode)
    public ImageView btnBarCode;
    @BindView(R.id.tabLayout)
    public KDTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public MyFragmentAdapter mAdapter;
    public List<ConfigCategoryInfo> mList = new ArrayList<>();
    /**
     * Filled only by initViewPager, with one fragment per category in mList order.
     * onActivityResult indexes it by the pager's current item.
     */
    public List<Fragment> mFragments = new ArrayList<>();

    public static HomepageFragment newInstance() {
        return new HomepageFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_homepage;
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
    }

    @Override
    public void initData() {
        // The classic ViewPager has no inner RecyclerView (that is ViewPager2): it draws the
        // over-scroll glow itself.
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();

        // Cached categories build the pager at once. Otherwise the config is fetched, categories
        // and departments are cached, and then the pager is built while the view is still there.
        // onError shows the message; the pager stays empty.
        mList = new ConfigsManager(mContext).getHomeCategory();
        if (mList.size() > 0) {
            initViewPager();
        } else {
            mHttpUtils.get("http://api5.news.example/api/5eda14546fc88", new HttpCallback() {
                @Override
                public void onSuccess(CommonResp data) {
                    ConfigInfo info = JsonUtils.parseObject(data.getData(), ConfigInfo.class);
                    // Both lists are cached before the isActive check, so a reply that arrives
                    // after the view is gone still fills the cache for the next load.
                    new ConfigsManager(mContext).setHomeCategory(info.getCategory());
                    new ConfigsManager(mContext).setDepartments(info.getDepartment());
                    if (!isActive) {
                        return;
                    }
                    // The parsed list is used directly here; the cache is only read again on a
                    // later loadData.
                    mList = info.getCategory();
                    initViewPager();
                }

                @Override
                public void onError(String msg, int code) {
                    ToastUtils.show(msg);
                }
            });
        }
    }

    private void initViewPager() {
        // The category type picks the page: 0 gives the recommend page, 2 the subject list, and
        // any other value a list page built from that category's id.
        for (int i = 0; i < mList.size(); i++) {
            ConfigCategoryInfo categoryInfo = mList.get(i);
            if (categoryInfo.getType() == 0) {
                mFragments.add(HomeRecommendFragment.newInstance());
            } else if (categoryInfo.getType() == 2) {
                mFragments.add(SubjectListFragment.newInstance());
            } else {
                mFragments.add(HomeListFragment.newInstance(categoryInfo.getId()));
            }
        }

        // The adapter receives the fragment list and the child fragment manager, so the pages are
        // nested under this fragment.
        mAdapter = new MyFragmentAdapter(getChildFragmentManager(), mFragments);

        if (mList.size() > 0) {
            // A limit equal to the page count keeps every page alive once built. For example, five
            // categories keep all five pages while any one is shown. The call is skipped for an
            // empty list.
            viewPager.setOffscreenPageLimit(mList.size());
        }

        viewPager.setAdapter(mAdapter);
        // scrollable tabs when the titles need scrolling, spread otherwise
        tabLayout.setTabMode(isNeedScrollable() ? KDTabLayout.TAB_MODE_SCROLLABLE : KDTabLayout.TAB_MODE_SPREAD);
        KDTabAdapter contentAdapter = new KDTabAdapter() {
            @Override
            public KDTabIndicator createIndicator() {
                // The indicator is a single rounded bar under the selected tab, coloured like the
                // selected title and sized to the tab's content. Its start and end edges move on
                // accelerating and decelerating curves.
                KDRecIndicator linePagerIndicator = new KDRecIndicator(tabLayout);
                linePagerIndicator.setColor(ContextCompat.getColor(mContext, R.color.top_tab_selected));
                linePagerIndicator.setIndicatorHeight(2);
                linePagerIndicator.setCornerRadius(2);
                linePagerIndicator.setMode(KDRecIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }

            @Override
            public KDTab createTab(int position) {
                // The tab at position takes its title from mList.get(position), so tab and page line up by index.
                // getTabCount and the page count both equal mList.size().
                ColorMorphingTab kdTab = new ColorMorphingTab(mContext, mList.get(position).getCate_name());
                kdTab.setSelectedTextColor(ContextCompat.getColor(mContext, R.color.top_tab_selected));
                kdTab.setNormalTextColor(ContextCompat.getColor(mContext, R.color.top_tab_unselected));
                kdTab.setSelectedBold(true);
                kdTab.setHorizontalPadding(16);
                kdTab.setNormalTextSize(16);
                kdTab.setSelectedTextSize(17);
                // Tapping a tab moves the pager to the same index.
                kdTab.setOnClickListener(v -> viewPager.setCurrentItem(position));
                return kdTab;
            }

            @Override
            public int getTabCount() {
                return mList.size();
            }
        };
        tabLayout.setContentAdapter(contentAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Sums the title lengths, in characters, over all categories; a total of 12 or more asks for
     * scrollable tabs. For example, titles of 4, 5 and 2 characters total 11 and are spread out,
     * while a fourth title of 1 character makes 12 and switches to scrolling. An empty list totals
     * 0.
     */
    private boolean isNeedScrollable() {
        boolean isNeed = false;
        int length = 0;

        for (int i = 0; i < mList.size(); i++) {
            length = length + mList.get(i).getCate_name().length();
        }

        if (length >= 12) {
            isNeed = true;
        }

        return isNeed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to the visible page only; there is none when the category request
        // failed.
        if (mFragments.size() > 0) {
            mFragments.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
