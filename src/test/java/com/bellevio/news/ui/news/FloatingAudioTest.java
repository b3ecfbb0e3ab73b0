/*
 * Opens article 1006 in NewsDetailActivity and reads the audioLogoClick call from the loaded
 * page's HTML. It then calls the same method on the JSWeb bridge registered under
 * JSMethod.InterfaceName, as the page's button would. The FloatingViewManager singleton must then
 * hold one floatingView inside the activity's content view, with an AudioPlayer set to the page's
 * url. The panel is detached when the activity stops, attached again when it resumes, and released
 * on close.
 */
package com.bellevio.news.ui.news;

import static com.bellevio.news.NewsTestRunner.await;
import static com.bellevio.news.TestKit.openFromFeed;
import static com.bellevio.news.TestKit.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.utils.JSMethod;
import com.yz.audioplayer.AudioPlayer;
import com.yz.videoplayer.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import media.floating.FloatingViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The article's audio in the floating player: the page's JSWeb.audioLogoClick, attached while the screen shows. */
@RunWith(NewsTestRunner.class)
public class FloatingAudioTest {

    @Test
    public void pageAudioPlaysInFloatingPanelThatFollowsTheScreen() throws Exception {
        ActivityController<NewsDetailActivity> controller =
                Robolectric.buildActivity(NewsDetailActivity.class, openFromFeed(1006)).setup();
        NewsDetailActivity activity = controller.get();
        // The page is fetched only after the WebView has loaded a url.
        await(() -> shadowOf(activity.mWebView).getLastLoadedUrl() != null);
        // what the page's audio button calls
        Matcher click = Pattern.compile("audioLogoClick\\('([^']*)','([^']*)'\\)")
                .matcher(page(shadowOf(activity.mWebView).getLastLoadedUrl(), null));
        assertTrue(click.find());
        JSMethod.JSWeb bridge = (JSMethod.JSWeb) shadowOf(activity.mWebView).getJavascriptInterface(JSMethod.InterfaceName);
        bridge.audioLogoClick(click.group(1), click.group(2));

        FloatingViewManager manager = FloatingViewManager.getInstance();
        await(() -> manager.floatingView != null);
        View content = activity.findViewById(android.R.id.content);
        assertSame(content, manager.floatingView.getParent());
        AudioPlayer player = manager.floatingView.findViewById(R.id.audioPlayer);
        assertTrue(click.group(2).endsWith("/static/audio.mp3"));
        assertEquals(click.group(2), player.getUrl());
        View play = player.findViewById(R.id.iv_play);
        // The play button shows as selected once playback starts, and each click toggles it.
        await(() -> play.getVisibility() == View.VISIBLE);
        assertTrue(play.isSelected());
        play.performClick();
        assertFalse(play.isSelected());
        play.performClick();
        assertTrue(play.isSelected());

        // The expand/collapse button hides playerLayout and then shows it again.
        player.findViewById(R.id.iv_expand_collapse).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.playerLayout).getVisibility());
        player.findViewById(R.id.iv_expand_collapse).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.playerLayout).getVisibility());

        // pause and stop detach the panel; start and resume put it back into the same content
        // view.
        controller.pause().stop();
        assertNull(manager.floatingView.getParent());
        controller.start().resume();
        assertSame(content, manager.floatingView.getParent());

        player.findViewById(R.id.iv_close).performClick();
        // Closing clears manager.floatingView and detaches the player from the window.
        await(() -> manager.floatingView == null);
        assertFalse(player.isAttachedToWindow());
    }
}
