/*
 * Builds NewsScrollDetailActivity straight from extras for article 1001 with twelve comments and
 * commenting enabled, then walks one test through its parts: the first comment page, the WebView's
 * request scheme and link handling, avatar binding in CommentListAdapter, paging, and how the
 * comment box answers three login states. Each step reads state the one before it left behind,
 * such as the bound holder, the mList contents and the current login.
 */
package com.bellevio.news.ui.news;

import static com.bellevio.news.NewsTestRunner.await;
import static com.bellevio.news.TestKit.api;
import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.keyboardShown;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.schemes;
import static com.bellevio.news.TestKit.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebSettings;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.dialog.CommentDialog;
import com.bellevio.news.struct.CommentListInfo;
import com.bellevio.news.ui.adapter.CommentListAdapter;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.ui.web.CommonH5Activity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The article with comments (NewsScrollDetailActivity, started by nothing in the app: its extras here). */
@RunWith(NewsTestRunner.class)
public class NewsScrollDetailActivityTest {

    @Test
    public void commentsPageOnAndOnlyNormalUsersPost() {
        Intent intent = new Intent(app(), NewsScrollDetailActivity.class)
                .putExtra("id", "1001").putExtra("comment_count", 12).putExtra("enable_comment", true);
        // Gives uid 1 an avatar on the server before the activity loads its comments.
        api("/api/5f04273a0380a", "uid", 1, "avatar", "/static/avatar.png");
        List<String> detailSchemes = schemes("/api/5f111ffc076f7");
        NewsScrollDetailActivity activity = Robolectric.buildActivity(NewsScrollDetailActivity.class, intent).setup().get();
        // Ten rows is the first page; with comment_count 12 the second page holds the remaining
        // two.
        await(() -> activity.mAdapter.getItemCount() == 10);
        assertEquals(View.VISIBLE, activity.editComment.getVisibility());

        // the page with the JS bridge: its detail asked over TLS, no http content, another host's link opens outside
        await(() -> activity.url != null);
        assertEquals(List.of("https"), detailSchemes);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.mWebView.getSettings().getMixedContentMode());
        ShadowWebView web = Shadow.extract(activity.mWebView);
        web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, "https://www.example.org/a.html");
        assertEquals("https://www.example.org/a.html", next(CommonH5Activity.class).getStringExtra("url"));
        // The outside link did not replace the page: the WebView's last load is still the
        // activity's own url.
        assertEquals(activity.url, web.getLastLoadedUrl());

        // the newest comment's user has a picture; a comment without its user, bound to that row: the default again
        CommentListAdapter.ViewHolder holder = (CommentListAdapter.ViewHolder) activity.mRecyclerView.findViewHolderForAdapterPosition(0);
        await(() -> holder.itemAvatar.getDrawable() instanceof BitmapDrawable);
        CommentListInfo userless = new CommentListInfo();
        userless.setComment("无名评论");
        // Holders are reused, so binding a comment without a user into the row that showed a
        // bitmap checks that the avatar is reset rather than left over.
        activity.mList.set(0, userless);
        activity.mAdapter.onBindViewHolder(holder, 0);
        assertFalse(holder.itemAvatar.getDrawable() instanceof BitmapDrawable);

        // Loads the second page: 10 + 2 rows gives the 12 awaited next.
        activity.refreshLayout.autoLoadMore();
        await(() -> activity.mAdapter.getItemCount() == 12);

        // Logged out, the click opens LoginActivity; next() takes that intent so it is not
        // mistaken for a later one.
        activity.editComment.performClick();
        next(LoginActivity.class);
        // As uid 3 the click only shows the in_blacklist toast.
        login(3);
        activity.editComment.performClick();
        assertEquals(activity.getString(R.string.in_blacklist), ShadowToast.getTextOfLatestToast());

        // As uid 1 the click opens CommentDialog; the keyboard is awaited before typing, and
        // publishing closes the dialog before page 1 of 1001's comments is checked on the server.
        login(1);
        activity.editComment.performClick();
        CommentDialog dialog = shown(activity.getSupportFragmentManager(), CommentDialog.class);
        keyboardShown();
        dialog.editContent.setText("好文章");
        dialog.btnPublish.performClick();
        await(() -> !dialog.isAdded());
        assertTrue(api("/api/5f0577690a5e0", "did", 1001, "page", 1).contains("好文章"));
    }
}
