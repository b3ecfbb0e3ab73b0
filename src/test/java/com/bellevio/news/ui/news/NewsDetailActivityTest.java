/*
 * Runs NewsDetailActivity with PostingWebView shadowing every WebView, so postUrl calls are
 * recorded. Logged in, the article is posted to its html url with uid=1, and the star button
 * toggles the collection on the server. Logged out, the article is loaded plainly, and both the
 * star and the bridge's subscribe lead to login. After the login result, the same url is posted
 * again with the new uid. The bridge's show and subscribeLogoClick, and the WebViewClient's
 * handling of an outside link, are then checked on the same screen.
 */
package com.bellevio.news.ui.news;

import static com.bellevio.news.NewsTestRunner.await;
import static com.bellevio.news.TestKit.api;
import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.forResult;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.openFromFeed;
import static com.bellevio.news.TestKit.page;
import static com.bellevio.news.TestKit.schemes;
import static com.bellevio.news.TestKit.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.dialog.PhotoDialog;
import com.bellevio.news.dialog.ToastDialog;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.ui.web.CommonH5Activity;
import com.bellevio.news.utils.JSMethod;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The article page (NewsDetailActivity), opened from a feed row, with its bridge and links. */
@RunWith(NewsTestRunner.class)
@Config(shadows = NewsDetailActivityTest.PostingWebView.class)
public class NewsDetailActivityTest {

    /** Robolectric's WebView, which also keeps what postUrl was given (the stock shadow drops it). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both fields stay null until postUrl is called, and the tests wait on that; a later call
         * overwrites them.
         */
        public String postedUrl;
        public String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The body is decoded as UTF-8 to compare it with the form string uid=N.
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    private static HomeListInfo detail(long id, int uid) {
        // Reads one article from the detail api for the given user. The tests use uid 0 only for
        // the html url, and the user's uid for the collected flag.
        return api(HomeListInfo.class, "/api/5f111ffc076f7", "did", id, "uid", uid);
    }

    @Test
    public void loggedInPagePostsUidReportsClickAndCollects() throws Exception {
        login(1);
        Intent intent = openFromFeed(1002);
        // Taken before the screen starts, this list must afterwards hold exactly one entry, https.
        List<String> detailSchemes = schemes("/api/5f111ffc076f7");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        PostingWebView web = Shadow.extract(activity.mWebView);
        await(() -> web.postedUrl != null);
        // the page with the JS bridge: its detail asked over TLS, no http content in it
        assertEquals(List.of("https"), detailSchemes);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.mWebView.getSettings().getMixedContentMode());
        assertEquals(detail(1002, 0).getHtml(), web.postedUrl);
        // The post body holds only the uid, and the page served for that post must carry data-uid
        // "1".
        assertEquals("uid=1", web.postedData);
        assertTrue(page(web.postedUrl, web.postedData).contains("data-uid=\"1\""));
        // The test waits until the api for uid 1, page 1 lists 1002.
        await(() -> api("/api/5f10328c4ac51", "uid", 1, "page", 1).contains("1002"));

        // Each star click waits for the selected state and then reads isCollected for uid 1 from
        // the server, so both on and off are confirmed there.
        activity.btnStar.performClick();
        await(() -> activity.btnStar.isSelected());
        assertTrue(detail(1002, 1).isCollected());
        activity.btnStar.performClick();
        await(() -> !activity.btnStar.isSelected());
        assertTrue(!detail(1002, 1).isCollected());
    }

    @Test
    public void loggedOutPageLogsInReloadsAndHandsOnBridgeAndLinks() {
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, openFromFeed(1001)).setup().get();
        PostingWebView web = Shadow.extract(activity.mWebView);
        await(() -> web.getLastLoadedUrl() != null);
        String html = detail(1001, 0).getHtml();
        // Logged out, the html url is loaded rather than posted, so getLastLoadedUrl is checked
        // instead of postedUrl.
        assertEquals(html, web.getLastLoadedUrl());

        activity.btnStar.performClick();
        // The star starts LoginActivity plainly, whereas the bridge's subscribe starts it for
        // result 2021.
        next(LoginActivity.class);

        // the page's subscribe button while logged out: login for result, then the page is posted again
        JSMethod.JSWeb bridge = (JSMethod.JSWeb) web.getJavascriptInterface(JSMethod.InterfaceName);
        bridge.subscribe();
        ShadowActivity.IntentForResult login = forResult(activity, LoginActivity.class, 2021);
        login(2);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        // After RESULT_OK, with login(2) in place, the same html url is posted again, now with
        // uid=2.
        assertEquals(html, web.postedUrl);
        assertEquals("uid=2", web.postedData);

        // show takes one comma-separated string of image urls and a start index. Two urls give two
        // pages, with index 1 current.
        bridge.show("http://a.example/1.png,http://a.example/2.png", 1);
        PhotoDialog photos = shown(activity.getSupportFragmentManager(), PhotoDialog.class);
        assertEquals(1, photos.viewPager.getCurrentItem());
        assertEquals(2, photos.mList.size());

        // subscribeLogoClick starts SubscriptionDetailActivity for result 2024, passing the column
        // id as a String extra.
        bridge.subscribeLogoClick("13");
        ShadowActivity.IntentForResult column = forResult(activity, SubscriptionDetailActivity.class, 2024);
        assertEquals("13", column.intent.getStringExtra("id"));

        // an outside link asks first, then opens in CommonH5Activity
        shadowOf(app()).clearNextStartedActivities();
        // A true return means the WebView does not load the outside link itself.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, "https://www.example.org/a.html"));
        shown(activity.getSupportFragmentManager(), ToastDialog.class).btnConfirm.performClick();
        Intent outside = next(CommonH5Activity.class);
        CommonH5Activity h5 = Robolectric.buildActivity(CommonH5Activity.class, outside).setup().get();
        assertEquals("https://www.example.org/a.html", shadowOf(h5.mWebView).getLastLoadedUrl());
        // The back button must finish CommonH5Activity.
        h5.btnBack.performClick();
        assertTrue(h5.isFinishing());
    }
}
