package com.bellevio.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.struct.ConfigCategoryInfo;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.adapter.CharmCityAdapter;
import com.bellevio.news.ui.adapter.ServingNewsAdapter;
import com.bellevio.news.ui.homepage.CommonListActivity;
import com.bellevio.news.ui.main.CharmCityFragment;
import com.bellevio.news.ui.main.ServingFragment;
import com.bellevio.news.ui.search.SearchActivity;
import com.bellevio.news.ui.serving.ServingListActivity;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;
import com.bellevio.news.ui.usercenter.BarCodeActivity;
import com.bellevio.news.ui.web.CommonH5Activity;
import com.bellevio.news.ui.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** J19 the Charm City tab and J20 the Service tab with ServingListActivity. */
@RunWith(NewsTestRunner.class)
public class OtherTabsTest {

    @Test
    public void charmCityTilesOpenTheirScreensAndPullRefetchesConfig() {
        // a stale cached config: one category only
        ConfigsManager configs = new ConfigsManager(RuntimeEnvironment.getApplication());
        ConfigCategoryInfo old = new ConfigCategoryInfo();
        old.setCate_name("城市风光");
        old.sub_category = new ArrayList<>();
        configs.setZJXCCategory(Collections.singletonList(old));
        CharmCityFragment charm = (CharmCityFragment) Screens.main(1).mFragments.get(1);
        RecyclerView list = charm.mSwipeRecyclerView.getRecyclerView();
        assertEquals(1, Screens.rows(list, 0));
        charm.mSwipeRecyclerView.autoRefresh();
        assertEquals(3, Screens.rows(list, 1));
        assertEquals(3, configs.getZJXCCategory().size());

        // 四大中心: 4 columns of web pages
        RecyclerView centres = ((CharmCityAdapter.GridViewHolder) list.getChildViewHolder(Screens.row(list, 0))).itemRecyclerView;
        assertEquals(4, ((GridLayoutManager) centres.getLayoutManager()).getSpanCount());
        Screens.row(centres, 0).performClick();
        Intent page = Screens.next(CommonWebActivity.class);
        assertEquals(-1, page.getIntExtra("Type", 0));
        assertEquals("融媒体中心", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/pages/center-301.html"));
        // other grids: 3 columns of subscription details
        RecyclerView areas = ((CharmCityAdapter.GridViewHolder) list.getChildViewHolder(Screens.row(list, 1))).itemRecyclerView;
        assertEquals(3, ((GridLayoutManager) areas.getLayoutManager()).getSpanCount());
        Screens.row(areas, 1).performClick();
        assertEquals("22", Screens.next(SubscriptionDetailActivity.class).getStringExtra("id"));
        // a category without sub-categories: its full-screen feed
        Screens.row(list, 2).performClick();
        Intent feed = Screens.next(CommonListActivity.class);
        assertEquals(50, feed.getIntExtra("id", 0));
        assertEquals("城市风光", feed.getStringExtra("title"));

        charm.btnSearch.performClick();
        Screens.next(SearchActivity.class);
        charm.btnBarCode.performClick();
        Screens.next(BarCodeActivity.class);
    }

    @Test
    public void serviceTabBannerTilesAndSections() {
        ServingFragment serving = (ServingFragment) Screens.main(2).mFragments.get(2);
        assertEquals(4, Screens.rows(serving.funcRecyclerView, 3));
        assertEquals(2, serving.bannerView.getRealCount());

        // tiles: a web link, a parent with children, a plain category
        Screens.row(serving.funcRecyclerView, 0).performClick();
        assertTrue(Screens.next(CommonH5Activity.class).getStringExtra("url").endsWith("/pages/guide.html"));
        Screens.row(serving.funcRecyclerView, 1).performClick();
        Intent children = Screens.next(ServingListActivity.class);
        assertEquals("便民热线", children.getStringExtra("title"));
        ServingListActivity hotlines = Robolectric.buildActivity(ServingListActivity.class, children).setup().get();
        assertEquals("便民热线", hotlines.txtTitle.getText().toString());
        RecyclerView rows = hotlines.mSwipeRecyclerView.getRecyclerView();
        assertEquals(2, Screens.rows(rows, 1));
        Screens.row(rows, 1).performClick();
        assertTrue(Screens.next(CommonH5Activity.class).getStringExtra("url").endsWith("/pages/hotline-life.html"));
        Screens.row(serving.funcRecyclerView, 2).performClick();
        assertEquals(61, Screens.next(CommonListActivity.class).getIntExtra("id", 0));

        // sections: a heading opens the full feed, the nested rows open their items
        assertEquals(2, Screens.rows(serving.mRecyclerView, 1));
        ServingNewsAdapter.ViewHolder section = (ServingNewsAdapter.ViewHolder) serving.mRecyclerView
                .getChildViewHolder(Screens.row(serving.mRecyclerView, 1));
        assertEquals("便民生活", section.itemAlatsTheme.getText().toString());
        section.itemAlatsLayout.performClick();
        assertEquals(62, Screens.next(CommonListActivity.class).getIntExtra("id", 0));
        assertEquals(2, Screens.rows(section.itemRecyclerview, 1));
        Screens.row(section.itemRecyclerview, 0).performClick();
        assertEquals("1022", Screens.next(null).getData().getQueryParameter("id"));

        // the banner opens its item by doc_type
        HomeListInfo top = (HomeListInfo) Screens.clickBanner(serving.bannerView);
        assertEquals(String.valueOf(top.getId()), Screens.next(null).getData().getQueryParameter("id"));
    }
}
