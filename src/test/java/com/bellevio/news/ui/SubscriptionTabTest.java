/*
 * Exercises the Subscription tab (index 3) of MainActivity in three states: logged out, logged in
 * with subscriptions (user 1), and logged in without any (user 2). The tab keeps its groups in
 * subscriptionList, drawn as strips in mSubscriptionView, and the subscribed articles in mList,
 * drawn in mSwipeRecyclerView. Results from the detail, list and login screens are delivered to
 * MainActivity with receiveResult and must reach the fragment. Server answers arrive
 * asynchronously, so the tests call NewsTestRunner.await before reading that state. The second
 * test holds two requests in an OkHttp interceptor and answers them only after the activity is
 * destroyed.
 */
package com.bellevio.news.ui;

import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.loadMore;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.requestsDone;
import static com.bellevio.news.TestKit.row;
import static com.bellevio.news.TestKit.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.struct.SubscriptionBean;
import com.bellevio.news.struct.SubscriptionInfo;
import com.bellevio.news.ui.adapter.SubscribedListAdapter;
import com.bellevio.news.ui.adapter.SubscriptionViewAdapter;
import com.bellevio.news.ui.main.SubscriptionFragment;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;
import com.bellevio.news.ui.subscription.SubscriptionListActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.utils.JsonUtils;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

/** The Subscription tab's groups with subscribe toggles, the subscribed feed, its hints and the results handed back. */
@RunWith(NewsTestRunner.class)
public class SubscriptionTabTest {

    /** The tile of the group's strip at the position (unsubscribed tiles come first). */
    private static SubscribedListAdapter.ViewHolder tile(SubscriptionFragment tab, int group, int position) {
        // Row 0 of the feed is fetched first and its result is ignored. The strips in
        // mSubscriptionView are read only after that, and the add-button step below repeats the
        // same order.
        row(tab.mSwipeRecyclerView.getRecyclerView(), 0);
        SubscriptionViewAdapter.ViewHolder strip = (SubscriptionViewAdapter.ViewHolder) tab.mSubscriptionView
                .getChildViewHolder(row(tab.mSubscriptionView, group));
        // group picks a strip in mSubscriptionView, and position picks a tile inside that strip's
        // own RecyclerView.
        return (SubscribedListAdapter.ViewHolder) strip.itemRecyclerView.getChildViewHolder(row(strip.itemRecyclerView, position));
    }

    @Test
    public void loggedOutHintThenLoginFeedTogglesAndResults() {
        MainActivity main = main(3);
        SubscriptionFragment tab = (SubscriptionFragment) main.mFragments.get(3);
        // subscriptionList stays null until the groups arrive, so this wait orders the hint and
        // size checks after the server's answer.
        NewsTestRunner.await(() -> tab.subscriptionList != null);
        assertEquals("登录后可查看订阅栏目的新闻", tab.tvHint.getText().toString());
        assertEquals(2, tab.subscriptionList.size());
        // a toggle needs a login; so does the hint's button
        tile(tab, 0, 0).itemSubscribe.performClick();
        // Both clicks are taken by next in turn, so each one must start LoginActivity before the
        // next click is made.
        next(LoginActivity.class);
        tab.btnFunction.performClick();
        Intent login = next(LoginActivity.class);

        login(1);
        // RESULT_OK with user 1 logged in makes the tab load the feed, replacing the logged-out
        // hint, so mUnnormalView goes away.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        // user 1 follows 11, 12, 13, 21 and 22: twelve articles, ten on the first page
        RecyclerView feed = tab.mSwipeRecyclerView.getRecyclerView();
        // Ten articles give 11 rows, one row more than the articles. That extra row is the only
        // one left for user 2, who has no subscriptions. loadMore adds the remaining two articles,
        // bringing the total to 13.
        assertEquals(11, rows(feed, 10));
        assertEquals(View.GONE, tab.mUnnormalView.getVisibility());
        assertTrue(loadMore(tab.mSwipeRecyclerView));
        assertEquals(13, rows(feed, 11));

        // 卫健委 (14), the only unsubscribed 部门 tile, comes first; subscribing it reaches the server
        SubscribedListAdapter.ViewHolder health = tile(tab, 0, 0);
        assertEquals("卫健委", health.itemName.getText().toString());
        health.itemSubscribe.performClick();
        // The test waits for the tile to read 已订阅 before refreshing, so the refresh sees the
        // server state after the subscribe.
        NewsTestRunner.await(() -> "已订阅".equals(tile(tab, 0, 0).itemSubscribe.getText().toString()));
        // The old list reference is kept so the wait can tell a fresh groups list from the same
        // one. mList back at 10 shows that the feed restarted from page one.
        List<SubscriptionBean> before = tab.subscriptionList;
        tab.mSwipeRecyclerView.autoRefresh();
        NewsTestRunner.await(() -> tab.subscriptionList != before && tab.mList.size() == 10);
        // After the refresh every tile of group 0 is subscribed, so the new state came from the
        // server and not only from the tile.
        for (SubscriptionInfo info : tab.subscriptionList.get(0).getList()) {
            assertTrue(info.isSubscribed());
        }

        // a tile opens its detail, whose answer (Type 2) replaces that tile
        tile(tab, 1, 0).itemView.performClick();
        Intent detail = next(SubscriptionDetailActivity.class);
        // The detail intent carries the strip's Position (1), the tile's ChildPosition, and the
        // tile's id as a String; the result uses the same keys to find the tile.
        assertEquals(1, detail.getIntExtra("Position", -1));
        SubscriptionInfo district = tab.subscriptionList.get(1).getList().get(detail.getIntExtra("ChildPosition", -1));
        assertEquals(district.getId(), detail.getStringExtra("id"));
        // A JSON round trip copies the tile, and 1 - value flips subscribed (0 to 1, 1 to 0), so
        // the replacement can be told apart from the original.
        SubscriptionInfo changed = JsonUtils.parseObject(JsonUtils.toString(district), SubscriptionInfo.class);
        changed.setSubscribed(1 - district.getSubscribed());
        // Type 2 selects one tile through Position 1 and ChildPosition 0, and Json carries the new
        // SubscriptionInfo for it.
        shadowOf(main).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("Type", 2).putExtra("Position", 1)
                .putExtra("ChildPosition", 0).putExtra("Json", JsonUtils.toString(changed)));
        assertEquals(changed.getSubscribed(), tab.subscriptionList.get(1).getList().get(0).getSubscribed());

        // "add" opens the group's full list, whose answer (Type 1) replaces the group
        row(tab.mSwipeRecyclerView.getRecyclerView(), 0);
        SubscriptionViewAdapter.ViewHolder districts = (SubscriptionViewAdapter.ViewHolder) tab.mSubscriptionView
                .getChildViewHolder(row(tab.mSubscriptionView, 1));
        districts.btnAdd.performClick();
        // From a strip, SubscriptionListActivity gets that strip's Position 1 and Type 2. The hint
        // button with no subscriptions sends Position 0 and Type 1 instead.
        Intent all = next(SubscriptionListActivity.class);
        assertEquals(1, all.getIntExtra("Position", -1));
        assertEquals(2, all.getIntExtra("Type", -1));
        // A Type 1 result carries a JSON list for the group at Position. One district in that list
        // leaves the group with a single item, while its type_text 区县 is kept.
        shadowOf(main).receiveResult(all, Activity.RESULT_OK, new Intent().putExtra("Type", 1).putExtra("Position", 1)
                .putExtra("Json", JsonUtils.toString(Collections.singletonList(district))));
        assertEquals(1, tab.subscriptionList.get(1).getList().size());
        assertEquals("区县", tab.subscriptionList.get(1).getType_text());
    }

    @Test
    public void answersAfterTheMainScreenIsGoneTouchNoReleasedView() {
        // the Home tab's categories (none cached yet) and the tab's groups are held until the screen is gone
        Set<String> held = ConcurrentHashMap.newKeySet();
        CountDownLatch gone = new CountDownLatch(1);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Each of the two matching paths is parked until the latch opens, and an interrupt becomes
        // an IOException so the call fails instead. Every other request proceeds unchanged.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            if (path.equals("/api/5eda14546fc88") || path.equals("/api/5f2828cf4d451")) {
                held.add(path);
                try {
                    gone.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        }).build());
        // Consent is stored before the screen starts, so no privacy dialog comes up on the fresh
        // activity.
        new ConfigsManager(app()).setPrivacyAgreed();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().mTabs.get(3).performClick();
        // Both held requests must reach the interceptor before teardown, so their answers can only
        // arrive after destroy.
        NewsTestRunner.await(() -> held.size() == 2);
        // The activity is fully torn down before the latch opens. The fragment's state is read
        // only after requestsDone, and subscriptionList still being null shows the late answer was
        // not applied.
        screen.pause().stop().destroy();
        gone.countDown();
        requestsDone();
        assertNull(((SubscriptionFragment) screen.get().mFragments.get(3)).subscriptionList);
    }

    @Test
    public void loggedInWithoutSubscriptionsOffersToAddSome() {
        // login(2) comes before main(3), so the tab starts logged in as user 2, who follows
        // nothing.
        login(2);
        SubscriptionFragment tab = (SubscriptionFragment) main(3).mFragments.get(3);
        NewsTestRunner.await(() -> tab.subscriptionList != null);
        assertEquals("您还没有订阅任何栏目", tab.tvHint.getText().toString());
        // With no subscriptions the feed adapter holds a single item and no articles.
        assertEquals(1, tab.mSwipeRecyclerView.getRecyclerView().getAdapter().getItemCount());
        tab.btnFunction.performClick();
        Intent add = next(SubscriptionListActivity.class);
        assertEquals(0, add.getIntExtra("Position", -1));
        assertEquals(1, add.getIntExtra("Type", -1));
    }
}
