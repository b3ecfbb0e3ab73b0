package com.bellevio.news.ui;

import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.clickBanner;
import static com.bellevio.news.TestKit.loadMore;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.resolve;
import static com.bellevio.news.TestKit.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.TestKit;
import com.bellevio.news.R;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.struct.HomeSubscInfo;
import com.bellevio.news.ui.adapterholder.NewsBigImgHolder;
import com.bellevio.news.ui.adapterholder.NewsListHolder;
import com.bellevio.news.ui.adapterholder.NewsSubscriptionHolder;
import com.bellevio.news.ui.atals.AtalsActivity;
import com.bellevio.news.ui.homepage.CommonListActivity;
import com.bellevio.news.ui.homepage.HomeListFragment;
import com.bellevio.news.ui.homepage.HomeRecommendFragment;
import com.bellevio.news.ui.main.HomepageFragment;
import com.bellevio.news.ui.news.NewsDetailActivity;
import com.bellevio.news.ui.news.NewsH5WebActivity;
import com.bellevio.news.ui.search.SearchActivity;
import com.bellevio.news.ui.subject.SubjectActivity;
import com.bellevio.news.ui.subject.SubjectListFragment;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;
import com.bellevio.news.ui.usercenter.BarCodeActivity;
import com.bellevio.news.ui.video.VideoDetailActivity;
import com.bellevio.news.utils.ReadHistoryUtils;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Home tab's category pages, the recommended, category and subject feeds and opening their items. */
@RunWith(NewsTestRunner.class)
public class HomeFeedTest {

    /** The feed row of the item with this id (the banner header is row 0). */
    private static View row(RecyclerView list, List<HomeListInfo> items, long id) {
        int index = 0;
        while (items.get(index).getId() != id) {
            index++;
        }
        return TestKit.row(list, index + 1);
    }

    /** Clicks the feed row of the item with this id and returns what it started. */
    private static Intent open(RecyclerView list, List<HomeListInfo> items, long id, Class<?> expected) {
        row(list, items, id).performClick();
        return next(expected);
    }

    @Test
    public void homeTabPagesRecommendedFeedAndItemRouting() {
        MainActivity main = main(0);
        HomepageFragment home = (HomepageFragment) main.mFragments.get(0);
        NewsTestRunner.await(() -> home.viewPager.getAdapter() != null);
        // categories from config: 推荐 (type 0), 专题 (type 2), then category feeds
        assertEquals(5, home.viewPager.getAdapter().getCount());
        assertTrue(home.mFragments.get(0) instanceof HomeRecommendFragment);
        assertTrue(home.mFragments.get(1) instanceof SubjectListFragment);
        assertTrue(home.mFragments.get(2) instanceof HomeListFragment);
        assertEquals(View.OVER_SCROLL_NEVER, home.viewPager.getOverScrollMode());
        home.btnSearch.performClick();
        next(SearchActivity.class);
        home.btnBarCode.performClick();
        next(BarCodeActivity.class);

        // Banner of the top items above the first page; load more until the last page
        HomeRecommendFragment feed = (HomeRecommendFragment) home.mFragments.get(0);
        RecyclerView list = feed.mSwipeRecyclerView.getRecyclerView();
        assertEquals(11, rows(list, 10));
        assertEquals(3, feed.mBannerView.mList.size());
        assertTrue(loadMore(feed.mSwipeRecyclerView));
        assertEquals(18, rows(list, 11));
        assertFalse(loadMore(feed.mSwipeRecyclerView));
        // the second page's big-picture row (doc_type 1, type 2)
        NewsBigImgHolder big = (NewsBigImgHolder) list.getChildViewHolder(row(list, feed.mList, 1015));
        assertEquals("乡镇文化站开展非遗展演", big.itemTitle.getText().toString());
        // a subject row (doc_type 9) is marked read under its negated column id
        Intent subject = open(list, feed.mList, 1011, SubjectActivity.class);
        assertEquals(51, subject.getIntExtra("id", 0));
        assertTrue(ReadHistoryUtils.isReaded(-51));
        feed.mSwipeRecyclerView.autoRefresh();
        NewsTestRunner.await(() -> list.getAdapter().getItemCount() == 11);

        // A top item in the banner opens by doc_type (all three are deep links), without a read mark
        TestKit.row(list, 0);
        HomeListInfo top = (HomeListInfo) clickBanner(feed.mBannerView.bannerView);
        assertEquals(String.valueOf(top.getId()), next(null).getData().getQueryParameter("id"));
        assertFalse(ReadHistoryUtils.isReaded(top.getId()));
        feed.mBannerView.infoLayout.performClick();
        assertEquals(String.valueOf(top.getId()), next(null).getData().getQueryParameter("id"));
        // a row click greys the title through the read history and routes by doc_type
        List<HomeListInfo> items = feed.mList;
        Intent web = open(list, items, 1001, null);
        assertTrue(ReadHistoryUtils.isReaded(1001));
        NewsListHolder read = (NewsListHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(ContextCompat.getColor(main, R.color.subtitle), read.itemTitle.getCurrentTextColor());
        assertEquals("yunzhi://com.bellevio.news/web?id=1001", web.getDataString().split("&")[0]);
        // its title holds an &: the link carries it whole
        assertEquals(TestKit.api(HomeListInfo.class, "/api/5f111ffc076f7", "did", 1001).getTitle(), web.getData().getQueryParameter("title"));
        assertEquals(NewsDetailActivity.class.getName(), resolve(web));
        Intent h5 = open(list, items, 1005, null);
        assertEquals("yunzhi://com.bellevio.news/h5?id=1005", h5.getDataString());
        assertEquals(NewsH5WebActivity.class.getName(), resolve(h5));
        Intent video = open(list, items, 1007, null);
        assertTrue(video.getData().getQueryParameter("videourl").endsWith("/static/video.mp4"));
        assertEquals(VideoDetailActivity.class.getName(), resolve(video));
        Intent atlas = open(list, items, 1009, AtalsActivity.class);
        assertEquals("1009", atlas.getStringExtra("id"));
        assertEquals(4, atlas.getStringArrayListExtra("imglist").size());
        // doc_type 8: a slide of the channels row opens that channel's subscription detail
        NewsSubscriptionHolder channels = (NewsSubscriptionHolder) list.getChildViewHolder(row(list, items, 1010));
        HomeSubscInfo channel = (HomeSubscInfo) clickBanner(channels.bannerView);
        assertEquals(String.valueOf(channel.getCate_id()), next(SubscriptionDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void subjectsCategoryFeedAndFullScreenList() {
        MainActivity main = main(0);
        HomepageFragment home = (HomepageFragment) main.mFragments.get(0);
        NewsTestRunner.await(() -> home.viewPager.getAdapter() != null);

        // The 专题 tab, a banner of the top subjects above the subject list; a subject opens its column
        ((ViewGroup) home.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        SubjectListFragment subjects = (SubjectListFragment) home.mFragments.get(1);
        RecyclerView list = subjects.mSwipeRecyclerView.getRecyclerView();
        assertEquals(5, rows(list, 4));
        assertEquals(2, subjects.mBannerView.mList.size());
        TestKit.row(list, 2).performClick();
        assertTrue(ReadHistoryUtils.isReaded(-52));
        Intent open = next(SubjectActivity.class);
        assertEquals("文明城市", open.getStringExtra("title"));
        SubjectActivity column = Robolectric.buildActivity(SubjectActivity.class, open).setup().get();
        // header image, then the column's articles 1020 and 1023
        assertEquals(3, rows(column.mSwipeRecyclerView.getRecyclerView(), 2));
        assertEquals(1023, column.mList.get(1).getId());

        // A category tab shows that category's feed (with its sub-categories)
        ((ViewGroup) home.tabLayout.getChildAt(0)).getChildAt(3).performClick();
        HomeListFragment department = (HomeListFragment) home.mFragments.get(3);
        rows(department.mSwipeRecyclerView.getRecyclerView(), 0);
        assertEquals(1003, department.mList.get(0).getId());
        assertEquals(10, department.mList.size());

        // and full screen, from the extras id and title
        Intent intent = new Intent(app(), CommonListActivity.class);
        intent.putExtra("id", 14).putExtra("title", "卫健委");
        CommonListActivity screen = Robolectric.buildActivity(CommonListActivity.class, intent).setup().get();
        assertEquals("卫健委", screen.txtTitle.getText().toString());
        HomeListFragment feed = (HomeListFragment) screen.getSupportFragmentManager().findFragmentByTag(HomeListFragment.class.getName());
        RecyclerView rows = feed.mSwipeRecyclerView.getRecyclerView();
        assertEquals(2, rows(rows, 1));
        // A mini-program advert goes to WeChat through ShareSDK, here without its client
        assertEquals(1029, feed.mList.get(1).getId());
        TestKit.row(rows, 1).performClick();
        assertEquals(main.getString(R.string.weixin_share_isnot_valid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
