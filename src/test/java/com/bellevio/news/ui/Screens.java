package com.bellevio.news.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.component.SwipeRecyclerView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the main-screen and feed tests (J3–J10, J19–J21). */
final class Screens {

    private Screens() {
    }

    /** MainActivity as a returning user sees it (privacy already agreed), on the given bottom tab. */
    static MainActivity main(int tab) {
        new ConfigsManager(RuntimeEnvironment.getApplication()).setPrivacyAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabs.get(tab).performClick();
        return main;
    }

    /** Logs a seed user of the server's data in, as LoginActivity stores it. */
    static void login(int uid, String name) {
        com.bellevio.news.ui.usercenter.AccountTest.storeUser(uid, null, name, 0);
    }

    /** The next activity the app started, waiting for it; its class must be the one given (null: a deep link). */
    static Intent next(Class<?> expected) {
        Intent[] next = new Intent[1];
        NewsTestRunner.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected == null ? null : expected.getName(),
                next[0].getComponent() == null ? null : next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits until the list shows more than n rows (header included) and returns the row count. */
    static int rows(RecyclerView list, int n) {
        NewsTestRunner.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > n);
        return list.getAdapter().getItemCount();
    }

    /** Pulls the list up for the next page once it is at rest; false when it offers no more. */
    static boolean loadMore(SwipeRecyclerView list) {
        NewsTestRunner.await(() -> list.refreshLayout.getState() == RefreshState.None);
        return list.refreshLayout.autoLoadMore();
    }

    /** Stops the banner and clicks its current slide; returns that slide's item. */
    static Object clickBanner(Banner banner) {
        banner.stop();
        int page = banner.getCurrentItem();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        NewsTestRunner.await(() -> pages.findViewHolderForAdapterPosition(page) != null);
        pages.findViewHolderForAdapterPosition(page).itemView.performClick();
        return banner.getAdapter().getRealData(page);
    }

    /** The view of the list's row at the adapter position, scrolled into sight as a user would. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        NewsTestRunner.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
