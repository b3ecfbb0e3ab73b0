package com.bellevio.news.ui;

import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.struct.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The app comes up; the splash caches the config, shows the downloaded welcome image with the countdown, then
 * opens MainActivity; when logged in it refreshes the profile, and any error logs out.
 */
@RunWith(NewsTestRunner.class)
public class LogoActivityTest {

    @Test
    public void splashCachesConfigShowsWelcomeAndOpensMain() {
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ConfigsManager configs = new ConfigsManager(activity);
        NewsTestRunner.await(() -> activity.mCircleView.getVisibility() == View.VISIBLE);
        assertNotNull(activity.mImgView.getDrawable());
        assertTrue(configs.getHomeCategory().size() > 0);

        next(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInProfileIsRefreshedAnyErrorLogsOutTapSkipsCountdown() {
        // a login an earlier start stored: seed user 1 under an old name
        UserInfo stored = new UserInfo();
        stored.id = 1;
        stored.name = "旧名字";
        ActManager account = new ActManager(app());
        account.setUserInfo(stored);
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        NewsTestRunner.await(() -> "13800000001".equals(account.getMobile()));
        assertEquals("测试用户", account.getName());

        // a tap on the ring opens the main screen without waiting for the countdown
        NewsTestRunner.await(() -> activity.mCircleView.getVisibility() == View.VISIBLE);
        activity.mCircleView.performClick();
        next(MainActivity.class);

        // a user the server no longer knows is logged out
        stored.id = 99;
        account.setUserInfo(stored);
        Robolectric.buildActivity(LogoActivity.class).setup();
        NewsTestRunner.await(() -> !account.isLogin());
    }
}
