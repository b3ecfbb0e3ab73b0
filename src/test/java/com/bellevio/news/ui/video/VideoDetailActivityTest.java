/*
 * Tests the video detail page with a media file registered with Robolectric's media player: the
 * texts match the item from the API, Back is ignored while the video plays, pause and resume stop
 * and restart it, and the star collects the item for user 2. It then opens the page again by id
 * alone, as history, collection and push rows do, and checks the same file is played.
 */
package com.bellevio.news.ui.video;

import static com.bellevio.news.NewsTestRunner.await;
import static com.bellevio.news.TestKit.api;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.openFromFeed;
import static com.bellevio.news.TestKit.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.struct.HomeListInfo;
import com.bellevio.news.utils.JumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The video page (VideoDetailActivity): plays the item's file with its texts; Back waits while it plays. */
@RunWith(NewsTestRunner.class)
public class VideoDetailActivityTest {

    @Test
    public void videoPlaysWithItsTextsCollectsAndBackWaitsWhilePlaying() {
        login(2);
        // its title and description hold + & %: the link carries them as the server sent them
        HomeListInfo item = api(HomeListInfo.class, "/api/5f111ffc076f7", "did", 1007);
        // Registers the item's file with a 95000 ms duration and no preparation delay, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.getFile().getPath()), new ShadowMediaPlayer.MediaInfo(95000, 0));
        Intent intent = openFromFeed(1007);
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity activity = controller.get();
        assertEquals(item.getTitle(), activity.itemTitle.getText().toString());
        assertEquals(item.getSource(), activity.itemSource.getText().toString());
        assertEquals(item.getDatetime(), activity.itemDatetime.getText().toString());
        assertEquals(item.getContent(), activity.itemDescription.getText().toString());
        await(() -> activity.mVideoPlayer.isPlaying());
        // The page must play exactly the path the API gave for the item.
        assertEquals(item.getFile().getPath(), activity.videoUrl);

        activity.onBackPressed();
        // A Back press while playing must leave the page open.
        assertFalse(activity.isFinishing());
        controller.pause();
        assertFalse(activity.mVideoPlayer.isPlaying());
        controller.resume();
        // Resuming the activity must start playback again without any tap.
        await(() -> activity.mVideoPlayer.isPlaying());

        activity.btnStar.performClick();
        await(() -> activity.btnStar.isSelected());
        // The collect request must have stored 1007 in user 2's collection list.
        assertTrue(api("/api/collect/list", "uid", 2, "page", 1).contains("1007"));

        controller.pause();
        // With the activity paused nothing is playing, so Back now closes the page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // history, collection and push rows open it by id: the detail's file is played
        JumpUtils.gotoVideoDetailActivity(activity, "1007");
        // The page is built from the intent the id-only jump started, so its data comes from the
        // detail request.
        VideoDetailActivity byId = Robolectric.buildActivity(VideoDetailActivity.class, started()).setup().get();
        await(() -> byId.mVideoPlayer.isPlaying());
        assertEquals(item.getFile().getPath(), byId.videoUrl);
        assertEquals(item.getTitle(), byId.itemTitle.getText().toString());
    }
}
