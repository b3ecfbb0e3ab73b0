package com.bellevio.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.ConfigsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J2: the splash caches the config, shows the downloaded welcome image with the countdown, then opens MainActivity. */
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
}
