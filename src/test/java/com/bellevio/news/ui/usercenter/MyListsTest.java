package com.bellevio.news.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.common.callback.HttpCallback;
import com.bellevio.news.struct.CommonResp;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.ui.atals.AtalsActivity;
import com.bellevio.news.ui.news.NewsDetailActivity;
import com.bellevio.news.ui.video.VideoDetailActivity;
import com.bellevio.news.ui.web.CommonWebActivity;
import com.bellevio.news.utils.ActionUtils;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** J32–J35: the Me tab's lists (history, collections, points, push messages) and the screens their rows open. */
@RunWith(NewsTestRunner.class)
public class MyListsTest {

    /** Logs in a seed user (1 or 2) the app's way. */
    static void login(int uid) {
        AccountTest.storeUser(uid, "1380000000" + uid, null, 0);
    }

    /** MainActivity → Me tab → the entry's click; returns the activity that click starts, built and set up. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openFromMe(int entryId, Class<T> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabMe.performClick();
        main.findViewById(entryId).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The row at the adapter position, with the list laid out tall enough to hold every row. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the list row at the adapter position and returns the name of the activity the app then starts. */
    static String clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // the detail pages are reached through their yunzhi:// deep links: resolve them as the system would
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    static TextView text(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    @Test
    public void historyListsWhatWasReadAndOpensItByType() {
        login(1);
        ActionUtils.doClickAction(RuntimeEnvironment.getApplication(), "1001");
        ActionUtils.doClickAction(RuntimeEnvironment.getApplication(), "1009");
        NewsTestRunner.await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);

        MyHistoryActivity activity = openFromMe(R.id.txt_history, MyHistoryActivity.class);
        NewsTestRunner.await(() -> activity.mAdapter.getItemCount() == 2);
        RecyclerView list = activity.mSwipeRecyclerView.getRecyclerView();
        assertEquals(AtalsActivity.class.getName(), clickRow(list, indexOf(activity, "1009")));
        assertTrue(text(list, 0, R.id.item_datetime).getText().toString().startsWith("阅读于"));
    }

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
    }

    @Test
    public void pointsShowTotalTodayFirstAndTheRules() {
        login(2); // user 1's collections stay as seeded for the collections test
        boolean[] collected = {false};
        ActionUtils.doCollectAction(RuntimeEnvironment.getApplication(), "1002", new HttpCallback() {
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
        NewsTestRunner.await(() -> activity.mAdapter.getItemCount() > 0 && !"0".equals(activity.tvTotalIntegral.getText().toString()));
        // position 0 is the header (total and rules link), then the day groups
        View today = row(activity.mSwipeRecyclerView.getRecyclerView(), 1);
        assertEquals("今日累计", ((TextView) today.findViewById(R.id.item_integral_date)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) today.findViewById(R.id.item_integral_title)).getText().toString());
        assertTrue(((RecyclerView) today.findViewById(R.id.item_recyclerView)).getAdapter().getItemCount() > 0);

        activity.tvIntegralDesc.performClick();
        Intent rules = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(3, rules.getIntExtra("Type", 0));
    }

    @Test
    public void pushMessagesPageOnAndOpenTheItem() {
        MyPushListActivity activity = openFromMe(R.id.txt_push_msg, MyPushListActivity.class);
        NewsTestRunner.await(() -> activity.mAdapter.getItemCount() == 10);
        activity.mSwipeRecyclerView.refreshLayout.autoLoadMore();
        NewsTestRunner.await(() -> activity.mAdapter.getItemCount() == 12);
        RecyclerView list = activity.mSwipeRecyclerView.getRecyclerView();
        // seed pushes, newest first: 1001 news, 1007 video, 1009 atlas
        assertEquals(VideoDetailActivity.class.getName(), clickRow(list, 1));
        assertEquals(AtalsActivity.class.getName(), clickRow(list, 2));
    }
}
