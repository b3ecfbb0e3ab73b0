/*
 * Drives the H5 article screen end to end under Robolectric: it logs in, opens item 1005 from the
 * feed, builds NewsH5WebActivity from that intent, and checks the WebView's loaded URL,
 * mixed-content mode and title against a second fetch of the same detail for the same user. The
 * single test then goes through the star button, the WebViewClient's handling of three kinds of
 * URL and the WebChromeClient's location prompt, in that order, reusing one shadow WebView for all
 * of them.
 */
package com.bellevio.news.ui.news;

import static com.bellevio.news.NewsTestRunner.await;
import static com.bellevio.news.TestKit.api;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.openFromFeed;
import static com.bellevio.news.TestKit.schemes;
import static com.bellevio.news.TestKit.shown;
import static com.bellevio.news.TestKit.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.dialog.ToastDialog;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.ui.web.CommonH5Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The H5 article (NewsH5WebActivity): an item with a link opens it; it loads the detail's html. */
@RunWith(NewsTestRunner.class)
public class NewsH5WebActivityTest {

    @Test
    public void h5ItemLoadsDetailHtmlCollectsAndOpensPaymentAndOtherHostsOutside() {
        login(2);
        Intent intent = openFromFeed(1005);
        assertEquals("/h5", intent.getData().getPath());
        // Asked for before the activity is built, so the requests that the activity's start makes
        // to this path can be among the schemes it lists.
        List<String> detailSchemes = schemes("/api/5f111ffc076f7");
        NewsH5WebActivity activity = Robolectric.buildActivity(NewsH5WebActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.mWebView);
        // The page is loaded only after the detail answers, so this wait keeps the comparisons
        // below from reading a shadow that has loaded nothing yet.
        await(() -> web.getLastLoadedUrl() != null);
        // the detail that decides what the page with the JS bridge loads is asked over TLS; no http content in it
        assertEquals(List.of("https"), detailSchemes);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.mWebView.getSettings().getMixedContentMode());
        // Fetches the same detail again with the same did and uid, giving the expected URL and
        // title without reading them from the activity.
        HomeListInfo detail = api(HomeListInfo.class, "/api/5f111ffc076f7", "did", 1005, "uid", 2);
        assertEquals(detail.getHtml(), web.getLastLoadedUrl());
        assertEquals(detail.getTitle(), activity.title);

        activity.btnStar.performClick();
        // The collect list is read from the server, so it is queried only once the star shows as
        // selected.
        await(() -> activity.btnStar.isSelected());
        assertTrue(api("/api/collect/list", "uid", 2, "page", 1).contains("1005"));

        // Three outcomes follow: a non-http payment scheme becomes an outside intent carrying the
        // exact Uri, a page on another host opens CommonH5Activity with the link in its url extra,
        // and the detail's own URL with 1005 swapped for 1001 stays in this WebView.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, "weixin://wap/pay?prepayid=1");
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=1"), started().getData());
        web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, "https://www.example.org/next.html");
        assertEquals("https://www.example.org/next.html", next(CommonH5Activity.class).getStringExtra("url"));
        String sameHost = detail.getHtml().replace("1005", "1001");
        web.getWebViewClient().shouldOverrideUrlLoading(activity.mWebView, sameHost);
        assertEquals(sameHost, web.getLastLoadedUrl());

        // a page's location request waits for the user's answer, which is not kept
        List<String> answers = new ArrayList<>();
        // The callback records origin, allow and retain as one string, so the final assertion
        // reads as allowed but not retained.
        web.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://www.example.org/",
                (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
        assertTrue(answers.isEmpty());
        shown(activity.getSupportFragmentManager(), ToastDialog.class).btnConfirm.performClick();
        assertEquals(List.of("https://www.example.org/ true false"), answers);
    }
}
