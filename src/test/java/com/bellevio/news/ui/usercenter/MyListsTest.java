/*
 * Tests the Me tab's lists (reading history, collections, points and push messages) and the
 * screens their rows open. Rows are clicked through shared helpers: clickRow resolves the started
 * deep link to the activity the system would pick, and entryWithoutDocumentOpensNothing replaces
 * an entry with an empty one to check that rebinding clears the row's icon and that a tap opens
 * nothing. Seed data and earlier actions decide the row order, so each test first waits for the
 * expected item count.
 */
package com.bellevio.news.ui.usercenter;

import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.openFromMe;
import static com.bellevio.news.TestKit.requestsDone;
import static com.bellevio.news.TestKit.resolve;
import static com.bellevio.news.TestKit.row;
import static com.bellevio.news.TestKit.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.struct.MyHistoryCollectInfo;
import com.bellevio.news.ui.atals.AtalsActivity;
import com.bellevio.news.ui.news.NewsDetailActivity;
import com.bellevio.news.ui.video.VideoDetailActivity;
import com.bellevio.news.ui.web.CommonWebActivity;
import com.bellevio.news.utils.ActionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The Me tab's lists (history, collections, points, push messages) and the screens their rows open. */
@RunWith(NewsTestRunner.class)
public class MyListsTest {

    /** Clicks the list row at the adapter position and returns the name of the activity the app then starts. */
    static String clickRow(RecyclerView list, int position) {
        // The click starts an activity, and started() takes that intent for resolve().
        row(list, position).performClick();
        // the detail pages are reached through their yunzhi:// deep links: resolve them as the system would
        return resolve(started());
    }

    static TextView text(RecyclerView list, int position, int id) {
        // Looks the view up in the row bound at that adapter position.
        return row(list, position).findViewById(id);
    }

    /** An entry without a document, bound in a row that showed one: no type icon, and a tap opens nothing. */
    static void entryWithoutDocumentOpensNothing(RecyclerView list, List<MyHistoryCollectInfo> entries, int position) {
        // Only the creation time is copied, so the row still has a date to show while the document
        // is missing.
        MyHistoryCollectInfo blank = new MyHistoryCollectInfo();
        blank.setCreated_at(entries.get(position).getCreated_at());
        entries.set(position, blank);
        // Rebinding a row that showed a document checks that the adapter clears the type icon
        // rather than leaving the old one on the reused view.
        list.getAdapter().notifyDataSetChanged();
        row(list, position).performClick();
        // Nothing may be started at all, whichever activity the tap could have reached.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(text(list, position, R.id.item_datetime).getCompoundDrawables()[0]);
    }

    @Test
    public void historyListsWhatWasReadAndOpensItByType() {
        login(1);
        // The reads of 1001 and 1009 are recorded by requests, and requestsDone waits for both
        // before the history list is opened.
        ActionUtils.doClickAction(app(), "1001");
        ActionUtils.doClickAction(app(), "1009");
        requestsDone();

        MyHistoryActivity activity = openFromMe(R.id.txt_history, MyHistoryActivity.class);
        NewsTestRunner.await(() -> activity.mAdapter.getItemCount() == 2);
        RecyclerView list = activity.mSwipeRecyclerView.getRecyclerView();
        // The history order is not assumed, so the row for 1009 is looked up by its document id;
        // that atlas must open AtalsActivity.
        assertEquals(AtalsActivity.class.getName(), clickRow(list, indexOf(activity, "1009")));
        assertTrue(text(list, 0, R.id.item_datetime).getText().toString().startsWith("阅读于"));
        entryWithoutDocumentOpensNothing(list, activity.mList, 0);
    }

    /**
     * Finds the list position whose document id matches; a missing id fails the test with an
     * AssertionError instead of returning an index.
     */
    static int indexOf(MyHistoryActivity activity, String did) {
        for (int i = 0; i < activity.mList.size(); i++) {
            if (did.equals(activity.mList.get(i).getDid().getId())) return i;
        }
        throw new AssertionError(did + " not listed");
    }

    @Test
    public void collectionsListTheUsersItemsNewestFirst() {
        login(1);
        MyCollectActivity activity = openFromMe(R.id.txt_collect, MyCollectActivity.class);
        NewsTestRunner.await(() -> activity.mAdapter.getItemCount() == 2);
        RecyclerView list = activity.mSwipeRecyclerView.getRecyclerView();
        // seed: 1007 (video) collected after 1001 (news)
        assertEquals("收藏于 " + activity.mList.get(0).getDatetime(), text(list, 0, R.id.item_datetime).getText().toString());
        assertEquals(VideoDetailActivity.class.getName(), clickRow(list, 0));
        assertEquals(NewsDetailActivity.class.getName(), clickRow(list, 1));
        entryWithoutDocumentOpensNothing(list, activity.mList, 0);
    }

    @Test
    public void pointsShowTotalTodayFirstAndTheRules() {
        // The collection below changes the points, so it is made for user 2 rather than user 1.
        login(2); // user 1's collections stay as seeded for the collections test
        // A one-element array lets the anonymous callback set a flag that the waiting lambda
        // reads.
        boolean[] collected = {false};
        ActionUtils.doCollectAction(app(), "1002", new HttpCallback() {
            @Override
            public void onSuccess(CommonResp resp) {
                collected[0] = true;
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
        NewsTestRunner.await(() -> collected[0]);

        MyIntegralActivity activity = openFromMe(R.id.txt_integral, MyIntegralActivity.class);
        // Waits until rows exist and the total is no longer "0", so the new collection's points
        // have been counted.
        NewsTestRunner.await(() -> activity.mAdapter.getItemCount() > 0 && !"0".equals(activity.tvTotalIntegral.getText().toString()));
        // position 0 is the header (total and rules link), then the day groups
        View today = row(activity.mSwipeRecyclerView.getRecyclerView(), 1);
        // The first day group is labeled with today's running total and today's date in
        // yyyy-MM-dd.
        assertEquals("今日累计", ((TextView) today.findViewById(R.id.item_integral_date)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) today.findViewById(R.id.item_integral_title)).getText().toString());
        assertTrue(((RecyclerView) today.findViewById(R.id.item_recyclerView)).getAdapter().getItemCount() > 0);

        activity.tvIntegralDesc.performClick();
        // The rules link opens the web screen with Type 3, the points rules page.
        assertEquals(3, next(CommonWebActivity.class).getIntExtra("Type", 0));
    }

    @Test
    public void pushMessagesPageOnAndOpenTheItem() {
        MyPushListActivity activity = openFromMe(R.id.txt_push_msg, MyPushListActivity.class);
        // The first page holds 10 pushes; loading more adds the remaining 2.
        NewsTestRunner.await(() -> activity.mAdapter.getItemCount() == 10);
        activity.mSwipeRecyclerView.refreshLayout.autoLoadMore();
        NewsTestRunner.await(() -> activity.mAdapter.getItemCount() == 12);
        RecyclerView list = activity.mSwipeRecyclerView.getRecyclerView();
        // seed pushes, newest first: 1001 news, 1007 video, 1009 atlas
        assertEquals(VideoDetailActivity.class.getName(), clickRow(list, 1));
        assertEquals(AtalsActivity.class.getName(), clickRow(list, 2));
        // Position 1 is blanked after the click on it, so the same row both opened a video and
        // then opens nothing.
        entryWithoutDocumentOpensNothing(list, activity.mList, 1);
    }
}
