/*
 * Tests the web screen: each Type from 1 to 3 loads its own page under the configured server, with
 * the page's heading as its title, and Type -1 loads the given title and URL as passed, then
 * closes on Back.
 */
package com.bellevio.news.ui.web;

import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.bellevio.news.NewsTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The app's own pages (CommonWebActivity): Type 1 agreement, 2 privacy, 3 points rules, -1 a given page. */
@RunWith(NewsTestRunner.class)
public class CommonWebActivityTest {

    @Test
    public void eachTypeShowsItsTitleAndServedPage() throws Exception {
        String[] paths = {"/pages/agreement.html", "/pages/privacy.html", "/pages/points-rules.html"};
        // Type starts at 1, so paths[type - 1] is the page expected for that type.
        for (int type = 1; type <= 3; type++) {
            // as SettingActivity, PrivacyDialog and MyIntegralActivity start it
            Intent intent = new Intent(app(), CommonWebActivity.class).putExtra("Type", type);
            CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
            String url = shadowOf(activity.mWebView).getLastLoadedUrl();
            // Only the path is compared, so the host and any query the app adds to the URL do not
            // matter.
            assertEquals(paths[type - 1], Uri.parse(url).getPath());
            String title = activity.txtTitle.getText().toString();
            // Fetches the same page from the server and checks that the screen's title is the
            // page's h1 heading.
            assertTrue(page(System.getProperty("news.server") + paths[type - 1], null).contains("<h1>" + title + "</h1>"));
        }
        // a Charm City centre tile
        Intent tile = new Intent(app(), CommonWebActivity.class).putExtra("Type", -1)
                .putExtra("title", "融媒体中心").putExtra("url", "http://cms.newsportal.example/pages/center-301.html");
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, tile).setup().get();
        assertEquals("融媒体中心", activity.txtTitle.getText().toString());
        // A Type -1 URL is loaded as given, not rewritten to the server.
        assertEquals("http://cms.newsportal.example/pages/center-301.html", shadowOf(activity.mWebView).getLastLoadedUrl());
        activity.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
