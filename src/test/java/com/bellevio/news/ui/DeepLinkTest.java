package com.bellevio.news.ui;

import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.link;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.ui.news.NewsDetailActivity;
import com.bellevio.news.ui.news.NewsH5WebActivity;
import com.bellevio.news.ui.setting.SettingActivity;
import com.bellevio.news.ui.usercenter.ResetPasswordActivity;
import com.bellevio.news.ui.usercenter.VerifyCodeActivity;
import com.bellevio.news.utils.ActivityLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Deep links into the detail screens and Back from a lone detail; the flow registry's groups. */
@RunWith(NewsTestRunner.class)
public class DeepLinkTest {

    /** Builds the activity the manifest's filters give for the link, as the system would start it. */
    private static Activity open(String pathAndQuery) throws Exception {
        Intent intent = link(pathAndQuery);
        // Class.forName loads the resolved name; asSubclass throws if it is not an Activity. The
        // link is passed so the screen reads its query.
        return Robolectric.buildActivity(Class.forName(resolve(intent)).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void deepLinksOpenDetailsAndALoneDetailGoesBackToMain() throws Exception {
        // screens earlier tests left open (Robolectric never destroys them) are no longer there
        ActivityLifecycle.lists.clear();
        // With lists empty, this detail is the only screen, so Back must also start MainActivity.
        Activity web = open("web?id=1001&title=T&url=http://api.news.example/news/1001.html");
        assertTrue(web instanceof NewsDetailActivity);
        web.onBackPressed();
        assertTrue(web.isFinishing());
        next(MainActivity.class);

        // The finished web screen was never destroyed and would still count, so lists is cleared
        // again.
        ActivityLifecycle.lists.clear();
        Activity h5 = open("h5?id=1005");
        assertTrue(h5 instanceof NewsH5WebActivity);
        h5.onBackPressed();
        next(MainActivity.class);

        // opened from within the app, Back just closes the detail
        main(0);
        // MainActivity is now open, so this detail is no longer alone.
        Activity inApp = open("h5?id=1005");
        inApp.onBackPressed();
        assertTrue(inApp.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void finishingAFlowClosesAllItsScreensWithResultOk() {
        // Both screens get Type 3; the assertions below expect that extra to place them in the
        // ResetPsw group.
        Intent type3 = new Intent(app(), VerifyCodeActivity.class).putExtra("Type", 3);
        Activity verify = Robolectric.buildActivity(VerifyCodeActivity.class, type3).setup().get();
        ActivityController<ResetPasswordActivity> reset = Robolectric.buildActivity(ResetPasswordActivity.class, type3).setup();
        MainActivity main = main(0);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Only the ResetPsw group may close; main and setting must stay open.
        ActivityLifecycle.finish(ActivityLifecycle.ActivityEnum.ResetPsw);
        assertTrue(verify.isFinishing() && reset.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals(Activity.RESULT_OK, shadowOf(reset.get()).getResultCode());
        assertFalse(main.isFinishing() || setting.isFinishing());

        // a destroyed screen leaves its groups
        reset.destroy();
        assertFalse(ActivityLifecycle.listRestPsw.contains(reset.get()));
        // main and setting close together here, so both belong to the Setting group.
        ActivityLifecycle.finish(ActivityLifecycle.ActivityEnum.Setting);
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
    }
}
