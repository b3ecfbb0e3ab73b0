/*
 * Tests SearchActivity through its edit field's IME search action and its history tags. The search
 * helper sets the text, fires IME_ACTION_SEARCH and waits until the result adapter holds an exact
 * count, which every search step here relies on. The first test checks the matching columns, the
 * login detour a logged-out subscribe takes, paging, and the search run again when the login
 * result comes back; the second fills the history past ten entries, reads the stored JSON through
 * SearchHistoryManaer, and clears it.
 */
package com.bellevio.news.ui.search;

import static com.bellevio.news.NewsTestRunner.await;
import static com.bellevio.news.TestKit.api;
import static com.bellevio.news.TestKit.forResult;
import static com.bellevio.news.TestKit.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.common.entity.SearchHistoryManaer;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.utils.JsonUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Search (SearchActivity): IME or history tag, matching columns with subscribe toggles, paged results; the history keeps the ten newest. */
@RunWith(NewsTestRunner.class)
public class SearchActivityTest {

    /**
     * Blocks until getItemCount() equals results exactly, so a caller must pass the count the
     * server gives for that keyword.
     */
    private static void search(SearchActivity activity, String keyword, int results) {
        activity.etTitle.setText(keyword);
        activity.etTitle.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> activity.mAdapter.getItemCount() == results);
    }

    @Test
    public void searchShowsColumnsToSubscribeAndPagesResults() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Nothing has been searched yet, so the history block is hidden.
        assertEquals(View.GONE, activity.mHistoryLayout.getVisibility());
        // "区" gives seven results and, in the header, three matching columns.
        search(activity, "区", 7);
        assertEquals(3, activity.mSubscribeAdapter.getItemCount());
        RecyclerView columns = activity.mHeader.findViewById(R.id.recyclerView);
        await(() -> columns.findViewHolderForAdapterPosition(0) != null);
        columns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_subscribe).performClick();
        // Logged out, subscribe starts LoginActivity for request code 2021; the captured intent is
        // handed back with a result further down.
        ShadowActivity.IntentForResult login = forResult(activity, LoginActivity.class, 2021);

        // "：" fills a whole first page of ten; autoLoadMore adds two more, for 12.
        search(activity, "：", 10);
        activity.mSwipeRecyclerView.refreshLayout.autoLoadMore();
        await(() -> activity.mAdapter.getItemCount() == 12);
        // the login comes back: the search runs again from its first page
        login(2);
        // After the login result the search starts over, so the count drops from 12 back to one
        // page of 10.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        await(() -> activity.mAdapter.getItemCount() == 10);

        // the tag of the earlier search runs it again, now for the logged-in user
        activity.mHistoryTagFlow.getChildAt(1).performClick();
        await(() -> activity.mSubscribeAdapter.getItemCount() == 3 && activity.mAdapter.getItemCount() == 7);
        await(() -> columns.findViewHolderForAdapterPosition(0) != null);
        TextView toggle = columns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_subscribe);
        toggle.performClick();
        await(() -> activity.mSubscribeList.get(0).isSubscribed());
        String id = activity.mSubscribeList.get(0).getId();
        // The toggle is checked on the server as well, for the logged-in uid 2.
        assertTrue(api("/api/5f50b7682abd6", "cate_id", id, "uid", 2).contains("\"subscribed\":1"));
    }

    @Test
    public void historyKeepsTheTenNewestFirstAndIsCleared() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Twelve searches with padded words; the expected list shows them stored trimmed.
        for (int i = 1; i <= 12; i++) {
            activity.etTitle.setText(" word" + i + " ");
            activity.etTitle.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // A repeat moves to the front instead of being added twice: after twelve searches the list
        // is word12 down to word3, and word5 moving up gives word5, word12 … word6, word4, word3,
        // still ten.
        activity.etTitle.setText("word5");
        activity.etTitle.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        List<String> expected = Arrays.asList("word5", "word12", "word11", "word10", "word9", "word8", "word7",
                "word6", "word4", "word3");
        assertEquals(expected, JsonUtils.parseArray(new SearchHistoryManaer(activity, 1).get(), String.class));
        // A fresh screen reads the same stored history, so it shows all ten tags.
        SearchActivity reopened = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, reopened.mHistoryLayout.getVisibility());
        assertEquals(10, reopened.mHistoryTagFlow.getChildCount());

        // Deleting empties the stored history, so get() returns null and the next screen hides the
        // block.
        reopened.mBtnDelete.performClick();
        assertNull(new SearchHistoryManaer(activity, 1).get());
        SearchActivity cleared = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, cleared.mHistoryLayout.getVisibility());
    }
}
