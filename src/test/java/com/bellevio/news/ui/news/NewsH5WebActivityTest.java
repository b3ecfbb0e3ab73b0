package com.bellevio.news.ui.news;

import static com.bellevio.news.NewsTestRunner.await;
import static com.bellevio.news.TestKit.api;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.openFromFeed;
import static com.bellevio.news.TestKit.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.struct.HomeListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** J12 the H5 article (NewsH5WebActivity): an item with a link opens it; it loads the detail's html. */
@RunWith(NewsTestRunner.class)
public class NewsH5WebActivityTest {

    @Test
    public void h5ItemLoadsDetailHtmlCollectsAndOpensPaymentLinksOutside() {
        login(2);
        Intent intent = openFromFeed(1005);
        assertEquals("/h5", intent.getData().getPath());
        NewsH5WebActivity activity = Robolectric.buildActivity(NewsH5WebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.mWebView);
        await(() -> web.getLastLoadedUrl() != null);
        HomeListInfo detail = api(HomeListInfo.class, "/api/5f111ffc076f7", "did", 1005, "uid", 2);
        assertEquals(detail.getHtml(), web.getLastLoadedUrl());
        assertEquals(detail.getTitle(), activity.title);

        activity.btnStar.performClick();
        await(() -> activity.btnStar.isSelected());
        assertTrue(api("/api/collect/list", "uid", 2, "page", 1).contains("1005"));

        web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, "weixin://wap/pay?prepayid=1");
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=1"), started().getData());
        web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, "https://www.example.org/next.html");
        assertEquals("https://www.example.org/next.html", web.getLastLoadedUrl());
    }
}
