package com.bellevio.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.common.entity.ConfigsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * J1–J2: the app comes up; the splash caches the config, shows the downloaded welcome image with the countdown, then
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

        Intent[] next = new Intent[1];
        NewsTestRunner.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInProfileIsRefreshedAnyErrorLogsOutTapSkipsCountdown() {
        Screens.login(1, "旧名字");
        LogoActivity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ActManager account = new ActManager(activity);
        NewsTestRunner.await(() -> "13800000001".equals(account.getMobile()));
        assertEquals("测试用户", account.getName());

        // a tap on the ring opens the main screen without waiting for the countdown
        NewsTestRunner.await(() -> activity.mCircleView.getVisibility() == View.VISIBLE);
        activity.mCircleView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // a user the server no longer knows is logged out
        Screens.login(99, "无此用户");
        Robolectric.buildActivity(LogoActivity.class).setup();
        NewsTestRunner.await(() -> !account.isLogin());
    }
}
