/*
 * Drives the subscription screens under Robolectric: a group's column list, built the way its
 * fragment starts it, and a column's detail page, opened from the list or from the feed. The first
 * test toggles a row, opens another row's detail for a result, subscribes there, hands that result
 * back to the list by hand and checks the group the list returns on Back. The second test goes
 * through the login round trip that a logged-out subscribe tap starts, unsubscribes, and checks
 * that a refresh with no network still ends.
 */
package com.bellevio.news.ui.subscription;

import static com.bellevio.news.NewsTestRunner.await;
import static com.bellevio.news.TestKit.api;
import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.forResult;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.offline;
import static com.bellevio.news.TestKit.openFromFeed;
import static com.bellevio.news.TestKit.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.struct.SubscriptionInfo;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.utils.JsonUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/** One group's columns (SubscriptionListActivity) and a column's page (SubscriptionDetailActivity). */
@RunWith(NewsTestRunner.class)
public class SubscriptionScreensTest {

    /**
     * Reads a column's stored state back through the API for a category id and user id, so the
     * tests check what the server kept rather than only what the screen shows.
     */
    private static SubscriptionInfo column(int cateId, int uid) {
        return api(SubscriptionInfo.class, "/api/5f50b7682abd6", "cate_id", cateId, "uid", uid);
    }

    @Test
    public void groupListTogglesOpensColumnAndHandsBackTheGroup() {
        login(2);
        // as SubscriptionFragment starts it for its second group
        Intent intent = new Intent(app(), SubscriptionListActivity.class).putExtra("Position", 1).putExtra("Type", 2);
        SubscriptionListActivity list = Robolectric.buildActivity(SubscriptionListActivity.class, intent).setup().get();
        // The group's columns load asynchronously, so nothing below holds until all three rows are
        // bound.
        await(() -> list.mAdapter.getItemCount() == 3);
        assertEquals("区县", list.txtTitle.getText().toString());
        RecyclerView rows = list.mSwipeRecyclerView.getRecyclerView();
        row(rows, 0).findViewById(R.id.item_subscribe).performClick();
        // The row's button turns selected only after the request returns; the server must then
        // report column 21 subscribed for user 2.
        await(() -> row(rows, 0).findViewById(R.id.item_subscribe).isSelected());
        assertTrue(column(21, 2).isSubscribed());

        row(rows, 1).performClick();
        // Takes the for-result launch that the row click made, with request code 2024, and builds
        // the detail screen from that same intent.
        ShadowActivity.IntentForResult open = forResult(list, SubscriptionDetailActivity.class, 2024);
        SubscriptionDetailActivity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class, open.intent).setup().get();
        await(() -> detail.itemSubscribe.getVisibility() == View.VISIBLE);
        assertEquals("邗江区", detail.itemName.getText().toString());
        detail.itemSubscribe.performClick();
        await(detail.itemSubscribe::isSelected);
        assertEquals(detail.getString(R.string.subscribed), detail.itemSubscribe.getText().toString());
        detail.btnBack.performClick();
        assertTrue(detail.isFinishing());
        // Robolectric does not pass a finished activity's result to the activity that started it,
        // so the detail's result code and intent are delivered to the list by hand; the list must
        // then show row 1 as subscribed.
        shadowOf(list).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(row(rows, 1).findViewById(R.id.item_subscribe).isSelected());

        list.btnBack.performClick();
        // Back on the list returns RESULT_OK with the group's position, its type and the whole
        // group as JSON.
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(1, result.getIntExtra("Type", -1));
        assertEquals(1, result.getIntExtra("Position", -1));
        List<SubscriptionInfo> group = JsonUtils.parseArray(result.getStringExtra("Json"), SubscriptionInfo.class);
        // Row 0 was toggled on the list and row 1 on the detail page, while row 2 was never
        // touched, so only the third entry stays unsubscribed.
        assertTrue(group.get(0).isSubscribed() && group.get(1).isSubscribed() && !group.get(2).isSubscribed());
    }

    @Test
    public void columnFromFeedShowsItsItemsAndSubscribesAfterLogin() {
        SubscriptionDetailActivity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class, openFromFeed(1010)).setup().get();
        await(() -> detail.mAdapter.getItemCount() > 0);
        assertEquals("宣传部", detail.itemName.getText().toString());
        assertFalse(detail.itemSubscribe.isSelected());
        String feed = api("/api/5eda13ad3d9c1", "cate_id", 11, "page", 1);
        // Counts the items the feed request returns by the number of "doc_type" keys: a body
        // holding three of them splits into four pieces, giving 3, which must equal the adapter's
        // count.
        assertEquals(feed.split("\"doc_type\"").length - 1, detail.mAdapter.getItemCount());

        detail.itemSubscribe.performClick();
        ShadowActivity.IntentForResult login = forResult(detail, LoginActivity.class, 2021);
        login(1);
        // The login screen is never built: the test logs in directly and hands back RESULT_OK with
        // request code 2021, and the pending subscribe must then go through.
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        await(detail.itemSubscribe::isSelected);
        detail.itemSubscribe.performClick();
        await(() -> !detail.itemSubscribe.isSelected());
        assertFalse(column(11, 1).isSubscribed());

        // a pull to refresh whose column request fails (no network) still ends
        offline(null);
        detail.mSwipeRecyclerView.autoRefresh();
        await(() -> detail.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
        // The error toast alone is not enough; the refresh layout must also return to None, so a
        // failed request cannot leave the pull-to-refresh spinning.
        await(() -> detail.mSwipeRecyclerView.refreshLayout.getState() == RefreshState.None);
    }
}
