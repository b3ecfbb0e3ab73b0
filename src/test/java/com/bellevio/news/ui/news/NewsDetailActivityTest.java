package com.bellevio.news.ui.news;

import static com.bellevio.news.NewsTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.SettingManager;
import com.bellevio.news.dialog.PhotoDialog;
import com.bellevio.news.dialog.ToastDialog;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.ContentKit;
import com.bellevio.news.ui.subscription.SubscriptionDetailActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.ui.web.CommonH5Activity;
import com.bellevio.news.utils.JSMethod;
import com.bellevio.news.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

/** J11 the article page (NewsDetailActivity), opened from a feed row, with its bridge and links. */
@RunWith(NewsTestRunner.class)
@Config(shadows = ContentKit.PostingWebView.class)
public class NewsDetailActivityTest {

    private static HomeListInfo detail(long id, int uid) {
        return JsonUtils.parseObject(ContentKit.api("/api/5f111ffc076f7", "did", id, "uid", uid).getData(), HomeListInfo.class);
    }

    @Test
    public void loggedInPagePostsUidReportsClickZoomsAndCollects() throws Exception {
        ContentKit.login(1);
        new SettingManager(ContentKit.app()).setFontSize(1.15f);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, ContentKit.openFromFeed(1002)).setup().get();
        ContentKit.PostingWebView web = Shadow.extract(activity.mWebView);
        await(() -> web.postedUrl != null);
        assertEquals(detail(1002, 0).getHtml(), web.postedUrl);
        assertEquals("uid=1", web.postedData);
        assertTrue(ContentKit.page(web.postedUrl, web.postedData).contains("data-uid=\"1\""));
        assertEquals(115, activity.mWebView.getSettings().getTextZoom());
        await(() -> ContentKit.api("/api/5f10328c4ac51", "uid", 1, "page", 1).getData().contains("1002"));

        activity.btnStar.performClick();
        await(() -> activity.btnStar.isSelected());
        assertTrue(detail(1002, 1).isCollected());
        activity.btnStar.performClick();
        await(() -> !activity.btnStar.isSelected());
        assertTrue(!detail(1002, 1).isCollected());
    }

    @Test
    public void loggedOutPageLogsInReloadsAndHandsOnBridgeAndLinks() {
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, ContentKit.openFromFeed(1001)).setup().get();
        ContentKit.PostingWebView web = Shadow.extract(activity.mWebView);
        await(() -> web.getLastLoadedUrl() != null);
        String html = detail(1001, 0).getHtml();
        assertEquals(html, web.getLastLoadedUrl());

        activity.btnStar.performClick();
        assertEquals(LoginActivity.class.getName(), ContentKit.nextStarted().getComponent().getClassName());

        // the page's subscribe button while logged out: login for result, then the page is posted again
        JSMethod.JSWeb bridge = (JSMethod.JSWeb) web.getJavascriptInterface(JSMethod.InterfaceName);
        bridge.subscribe();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2021, login.requestCode);
        ContentKit.login(2);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        assertEquals(html, web.postedUrl);
        assertEquals("uid=2", web.postedData);

        bridge.show("http://a.example/1.png,http://a.example/2.png", 1);
        PhotoDialog photos = ContentKit.dialog(activity, PhotoDialog.class);
        assertEquals(1, photos.viewPager.getCurrentItem());
        assertEquals(2, photos.mList.size());

        bridge.subscribeLogoClick("13");
        ShadowActivity.IntentForResult column = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SubscriptionDetailActivity.class.getName(), column.intent.getComponent().getClassName());
        assertEquals("13", column.intent.getStringExtra("id"));
        assertEquals(2024, column.requestCode);

        // an outside link asks first, then opens in CommonH5Activity
        shadowOf(ContentKit.app()).clearNextStartedActivities();
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, "https://www.example.org/a.html"));
        ContentKit.dialog(activity, ToastDialog.class).btnConfirm.performClick();
        Intent outside = ContentKit.nextStarted();
        assertEquals(CommonH5Activity.class.getName(), outside.getComponent().getClassName());
        CommonH5Activity h5 = Robolectric.buildActivity(CommonH5Activity.class, outside).setup().get();
        assertEquals("https://www.example.org/a.html", shadowOf(h5.mWebView).getLastLoadedUrl());
        h5.btnBack.performClick();
        assertTrue(h5.isFinishing());
    }
}
