/*
 * Logs in seed user 1, opens article 1003's detail from the intent its feed row starts, and taps
 * each row of ShareDialog. With no client installed the WeChat row only shows a toast and the
 * dialog stays open; once the packages are installed, each row must start an ACTION_SEND intent to
 * its client carrying the article URL with ?share=1, then close the dialog. The server's answer
 * for user 1 must finally list four shares.
 */
package com.bellevio.news.dialog;

import static com.bellevio.news.NewsTestRunner.await;
import static com.bellevio.news.TestKit.api;
import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.openFromFeed;
import static com.bellevio.news.TestKit.shown;
import static com.bellevio.news.TestKit.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.ui.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sharing an article (ShareDialog) to the four platforms through ShareSDK, reported to the server. */
@RunWith(NewsTestRunner.class)
public class ShareDialogTest {

    /**
     * The platform is the row's adapter position; the test waits for that row's holder to be laid
     * out before clicking it.
     */
    private static ShareDialog tap(NewsDetailActivity activity, int platform) {
        activity.btnShare.performClick();
        ShareDialog dialog = shown(activity.getSupportFragmentManager(), ShareDialog.class);
        await(() -> dialog.recyclerView.findViewHolderForAdapterPosition(platform) != null);
        dialog.recyclerView.findViewHolderForAdapterPosition(platform).itemView.performClick();
        return dialog;
    }

    @Test
    public void sharesToEachInstalledClientAndReportsTheShare() {
        login(1);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, openFromFeed(1003)).setup().get();
        // Sharing needs the article, so this waits until the detail's own request has filled
        // title.
        await(() -> activity.title != null);

        ShareDialog noWechat = tap(activity, 0);
        assertEquals(activity.getString(R.string.weixin_share_isnot_valid), ShadowToast.getTextOfLatestToast());
        assertTrue(noWechat.isAdded());
        noWechat.btnCancel.performClick();

        // Entry i is the client row i must target; rows 0 and 1 both go to the WeChat package.
        String[] clients = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"};
        for (String client : clients) {
            PackageInfo info = new PackageInfo();
            info.packageName = client;
            shadowOf(app().getPackageManager()).installPackage(info);
        }
        // Clears earlier starts so started() returns only the send intents.
        shadowOf(app()).clearNextStartedActivities();
        for (int i = 0; i < clients.length; i++) {
            ShareDialog dialog = tap(activity, i);
            Intent sent = started();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(clients[i], sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(activity.url + "?share=1"));
            await(() -> !dialog.isAdded());
        }
        // Four "type":4 entries split the answer into five pieces, one per share.
        await(() -> api("/api/5f3f92fbe3c59", "uid", 1).split("\"type\":4").length == 5);
    }
}
