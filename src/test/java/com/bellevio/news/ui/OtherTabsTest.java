/*
 * Checks the Charm City tab (index 1) and the Service tab (index 2) of MainActivity. Each fragment
 * is reached through mFragments, and the rows of its RecyclerViews through row and rows. Tiles,
 * headings and banners are clicked, and the intent taken by next is checked for its target screen
 * and its extras (Type, title, url, id). The first test seeds ConfigsManager with a one-category
 * list before the screen starts. The first render therefore shows that cache, and a pull refresh
 * must replace it with the server's three categories.
 */
package com.bellevio.news.ui;

import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.clickBanner;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.row;
import static com.bellevio.news.TestKit.rows;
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

import java.util.ArrayList;
import java.util.Collections;

/** The Charm City tab and the Service tab with ServingListActivity. */
@RunWith(NewsTestRunner.class)
public class OtherTabsTest {

    @Test
    public void charmCityTilesOpenTheirScreensAndPullRefetchesConfig() {
        // a stale cached config: one category only
        ConfigsManager configs = new ConfigsManager(app());
        // One category with an empty but non-null sub_category list, saved before main(1) so the
        // fragment draws it before any refresh.
        ConfigCategoryInfo old = new ConfigCategoryInfo();
        old.setCate_name("城市风光");
        old.sub_category = new ArrayList<>();
        configs.setZJXCCategory(Collections.singletonList(old));
        CharmCityFragment charm = (CharmCityFragment) main(1).mFragments.get(1);
        RecyclerView list = charm.mSwipeRecyclerView.getRecyclerView();
        // The single cached category is drawn first. After autoRefresh the list has three rows and
        // ConfigsManager also holds three categories, so the refetched config is written back to
        // the cache.
        assertEquals(1, rows(list, 0));
        charm.mSwipeRecyclerView.autoRefresh();
        assertEquals(3, rows(list, 1));
        assertEquals(3, configs.getZJXCCategory().size());

        // 四大中心: 4 columns of web pages
        RecyclerView centres = ((CharmCityAdapter.GridViewHolder) list.getChildViewHolder(row(list, 0))).itemRecyclerView;
        assertEquals(4, ((GridLayoutManager) centres.getLayoutManager()).getSpanCount());
        row(centres, 0).performClick();
        Intent page = next(CommonWebActivity.class);
        // getIntExtra defaults to 0 here, so reading -1 proves the tile set Type explicitly. That
        // value differs from the 1 and 2 that the privacy links pass.
        assertEquals(-1, page.getIntExtra("Type", 0));
        assertEquals("融媒体中心", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/pages/center-301.html"));
        // other grids: 3 columns of subscription details
        RecyclerView areas = ((CharmCityAdapter.GridViewHolder) list.getChildViewHolder(row(list, 1))).itemRecyclerView;
        assertEquals(3, ((GridLayoutManager) areas.getLayoutManager()).getSpanCount());
        row(areas, 1).performClick();
        // The second tile (index 1) of row 1's grid passes its id "22" as a String extra, whereas
        // CommonListActivity below gets an int id.
        assertEquals("22", next(SubscriptionDetailActivity.class).getStringExtra("id"));
        // a category without sub-categories: its full-screen feed
        row(list, 2).performClick();
        Intent feed = next(CommonListActivity.class);
        assertEquals(50, feed.getIntExtra("id", 0));
        assertEquals("城市风光", feed.getStringExtra("title"));

        // The search and bar-code buttons start their screens plainly; only the started class is
        // checked.
        charm.btnSearch.performClick();
        next(SearchActivity.class);
        charm.btnBarCode.performClick();
        next(BarCodeActivity.class);
    }

    @Test
    public void serviceTabBannerTilesAndSections() {
        ServingFragment serving = (ServingFragment) main(2).mFragments.get(2);
        // The server data is expected to give four function tiles and two banner items.
        assertEquals(4, rows(serving.funcRecyclerView, 3));
        assertEquals(2, serving.bannerView.getRealCount());

        // tiles: a web link, a parent with children, a plain category
        row(serving.funcRecyclerView, 0).performClick();
        assertTrue(next(CommonH5Activity.class).getStringExtra("url").endsWith("/pages/guide.html"));
        row(serving.funcRecyclerView, 1).performClick();
        Intent children = next(ServingListActivity.class);
        assertEquals("便民热线", children.getStringExtra("title"));
        // Building ServingListActivity from the same intent that the tile started shows that the
        // title extra becomes the screen's title and that the parent's two children are listed.
        ServingListActivity hotlines = Robolectric.buildActivity(ServingListActivity.class, children).setup().get();
        assertEquals("便民热线", hotlines.txtTitle.getText().toString());
        RecyclerView rows = hotlines.mSwipeRecyclerView.getRecyclerView();
        assertEquals(2, rows(rows, 1));
        // The second child (index 1) is a web link and opens CommonH5Activity with its hotline
        // page url.
        row(rows, 1).performClick();
        assertTrue(next(CommonH5Activity.class).getStringExtra("url").endsWith("/pages/hotline-life.html"));
        row(serving.funcRecyclerView, 2).performClick();
        // Tile 2 is a plain category and passes its id as an int extra, 61.
        assertEquals(61, next(CommonListActivity.class).getIntExtra("id", 0));

        // sections: a heading opens the full feed, the nested rows open their items
        assertEquals(2, rows(serving.mRecyclerView, 1));
        ServingNewsAdapter.ViewHolder section = (ServingNewsAdapter.ViewHolder) serving.mRecyclerView
                .getChildViewHolder(row(serving.mRecyclerView, 1));
        // Row 1 of the section list is the 便民生活 section. Its heading layout opens the section's
        // feed (id 62), and its nested list holds two rows.
        assertEquals("便民生活", section.itemAlatsTheme.getText().toString());
        section.itemAlatsLayout.performClick();
        assertEquals(62, next(CommonListActivity.class).getIntExtra("id", 0));
        assertEquals(2, rows(section.itemRecyclerview, 1));
        row(section.itemRecyclerview, 0).performClick();
        // The nested row's target is checked only through the id query parameter of the intent's
        // data uri, here "1022", not through the screen class.
        assertEquals("1022", next(null).getData().getQueryParameter("id"));

        // the banner opens its item by doc_type
        HomeListInfo top = (HomeListInfo) clickBanner(serving.bannerView);
        // clickBanner returns the item behind the clicked page, so the expected id comes from that
        // item rather than from a fixed value.
        assertEquals(String.valueOf(top.getId()), next(null).getData().getQueryParameter("id"));
    }
}
