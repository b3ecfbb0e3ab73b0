/*
 * Checks each entry of the Me tab (index 4 of MainActivity) through opens, which clicks a view and
 * then expects either a start for result with a given request code or a plain start. Logged out,
 * every entry that needs a user goes to LoginActivity with code 2021, and the invite-code dialog
 * stays closed. Logged in, the entries open their own screens, and the invite entry shows
 * InviteCodeDialog in the fragment's child fragment manager. Setting keeps code 2022 in both
 * states, and the header opens EditInfoActivity with 2025.
 */
package com.bellevio.news.ui.main;

import static com.bellevio.news.TestKit.find;
import static com.bellevio.news.TestKit.forResult;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.dialog.InviteCodeDialog;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.ui.setting.EditInfoActivity;
import com.bellevio.news.ui.setting.SettingActivity;
import com.bellevio.news.ui.usercenter.AboutUsActivity;
import com.bellevio.news.ui.usercenter.FeedbackActivity;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.ui.usercenter.MyCollectActivity;
import com.bellevio.news.ui.usercenter.MyHistoryActivity;
import com.bellevio.news.ui.usercenter.MyIntegralActivity;
import com.bellevio.news.ui.usercenter.MyPushListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The Me tab of MainActivity, logged out and logged in; each entry opens its screen. */
@RunWith(NewsTestRunner.class)
public class MeFragmentTest {

    /** Clicks the view and checks the screen started (for result with that code, or plainly with -1). */
    static void opens(MainActivity main, View view, Class<?> screen, int requestCode) {
        view.performClick();
        // Any negative code, like the -1 the tests pass, means a plain start; 0 and above means a
        // start for result with that code from main.
        if (requestCode >= 0) {
            forResult(main, screen, requestCode);
        } else {
            next(screen);
        }
    }

    @Test
    public void loggedOutTheLoginOnlyEntriesOpenLogin() {
        MainActivity main = main(4);
        MeFragment me = (MeFragment) main.mFragments.get(4);
        assertEquals(View.VISIBLE, me.layoutNoLogin.getVisibility());
        assertEquals(View.GONE, me.layoutLogined.getVisibility());
        // Each of the six entries must start LoginActivity for result 2021. Every click is checked
        // right away, so an entry that opens something else fails at that entry.
        for (View v : new View[]{me.txtLogin, me.txtIntegral, me.txtHistory, me.txtCollect, me.txtInvitecode, me.txtFeedback}) {
            opens(main, v, LoginActivity.class, 2021);
        }
        // The invite entry went to login, so no dialog was added to the child fragment manager.
        assertNull(find(me.getChildFragmentManager(), InviteCodeDialog.class));
        // Push messages and About us need no login. Setting opens for result 2022.
        opens(main, me.txtPushMsg, MyPushListActivity.class, -1);
        opens(main, me.txtSetting, SettingActivity.class, 2022);
        opens(main, me.txtAboutUs, AboutUsActivity.class, -1);
    }

    @Test
    public void loggedInTheHeaderShowsTheUserAndEntriesOpenTheirScreens() {
        MainActivity main = main(4);
        MeFragment me = (MeFragment) main.mFragments.get(4);
        // login runs after the tab is built, so the header changes only when the tab is shown
        // again, which the Home then Me clicks do.
        login(1);
        // logged in elsewhere: coming back to the tab shows the header
        main.tabHome.performClick();
        main.tabMe.performClick();
        assertEquals(View.VISIBLE, me.layoutLogined.getVisibility());
        assertEquals("测试用户", me.txtUserName.getText().toString());
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0001", me.txtPhone.getText().toString());

        opens(main, me.layoutLogined, EditInfoActivity.class, 2025);
        opens(main, me.txtIntegral, MyIntegralActivity.class, -1);
        opens(main, me.txtPushMsg, MyPushListActivity.class, -1);
        opens(main, me.txtHistory, MyHistoryActivity.class, -1);
        opens(main, me.txtCollect, MyCollectActivity.class, -1);
        opens(main, me.txtFeedback, FeedbackActivity.class, -1);
        opens(main, me.txtSetting, SettingActivity.class, 2022);
        opens(main, me.txtAboutUs, AboutUsActivity.class, -1);
        me.txtInvitecode.performClick();
        assertNotNull(find(me.getChildFragmentManager(), InviteCodeDialog.class));
    }
}
