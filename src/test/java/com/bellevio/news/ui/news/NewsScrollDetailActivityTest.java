package com.bellevio.news.ui.news;

import static com.bellevio.news.NewsTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.dialog.CommentDialog;
import com.bellevio.news.ui.ContentKit;
import com.bellevio.news.ui.usercenter.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J13 the article with comments (NewsScrollDetailActivity, started by nothing in the app: its extras here). */
@RunWith(NewsTestRunner.class)
public class NewsScrollDetailActivityTest {

    @Test
    public void commentsPageOnAndOnlyNormalUsersPost() {
        Intent intent = new Intent(ContentKit.app(), NewsScrollDetailActivity.class)
                .putExtra("id", "1001").putExtra("comment_count", 12).putExtra("enable_comment", true);
        NewsScrollDetailActivity activity = Robolectric.buildActivity(NewsScrollDetailActivity.class, intent).setup().get();
        await(() -> activity.mAdapter.getItemCount() == 10);
        assertEquals(View.VISIBLE, activity.editComment.getVisibility());
        activity.refreshLayout.autoLoadMore();
        await(() -> activity.mAdapter.getItemCount() == 12);

        activity.editComment.performClick();
        assertEquals(LoginActivity.class.getName(), ContentKit.nextStarted().getComponent().getClassName());
        ContentKit.login(3);
        activity.editComment.performClick();
        assertEquals(activity.getString(R.string.in_blacklist), ShadowToast.getTextOfLatestToast());

        ContentKit.login(1);
        activity.editComment.performClick();
        CommentDialog dialog = ContentKit.dialog(activity, CommentDialog.class);
        // the dialog opens the keyboard 50 ms after it shows; a user types after that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dialog.editContent.setText("好文章");
        dialog.btnPublish.performClick();
        await(() -> !dialog.isAdded());
        assertTrue(ContentKit.api("/api/5f0577690a5e0", "did", 1001, "page", 1).getData().contains("好文章"));
    }
}
