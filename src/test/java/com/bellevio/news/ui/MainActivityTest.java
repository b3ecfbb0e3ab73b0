/*
 * Drives MainActivity under Robolectric through NewsTestRunner. The first test starts the activity
 * fresh, follows the privacy dialog's two links and its confirm button, and then starts a second
 * instance to check that the consent was kept. The second test opens the activity on the Home tab
 * with main(0) and switches tabs. Fragments are looked up through the activity's support fragment
 * manager, and started screens are taken in order through next. Login state is changed between
 * steps through login and ActManager, so each assertion depends on the clicks made before it.
 */
package com.bellevio.news.ui;

import static com.bellevio.news.TestKit.find;
import static com.bellevio.news.TestKit.login;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.common.entity.ActManager;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.dialog.AppUpdateDialog;
import com.bellevio.news.dialog.PrivacyDialog;
import com.bellevio.news.ui.main.HomepageFragment;
import com.bellevio.news.ui.main.MeFragment;
import com.bellevio.news.ui.usercenter.LoginActivity;
import com.bellevio.news.ui.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The main screen's tabs, result forwarding, first-start privacy consent and silent update check. */
@RunWith(NewsTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartAsksPrivacyConsentAndChecksForUpdate() {
        // setup() runs the activity through create, start and resume, so the first-start dialog is
        // already added when find looks for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PrivacyDialog privacy = find(main.getSupportFragmentManager(), PrivacyDialog.class);
        assertNotNull(privacy);
        Spanned text = (Spanned) privacy.tvPrivacy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected, and they are clicked in span order: the first
        // must open CommonWebActivity with Type 1, the second with Type 2.
        assertEquals(2, links.length);
        links[0].onClick(privacy.tvPrivacy);
        assertEquals(1, next(CommonWebActivity.class).getIntExtra("Type", 0));
        links[1].onClick(privacy.tvPrivacy);
        assertEquals(2, next(CommonWebActivity.class).getIntExtra("Type", 0));

        privacy.btnConfirm.performClick();
        // A new ConfigsManager on the same context reads the flag back, so the consent outlives
        // the dialog that set it.
        assertTrue(new ConfigsManager(main).isPrivacyAgreed());
        // the server offers 2.0.0: the silent check shows the update dialog
        shown(main.getSupportFragmentManager(), AppUpdateDialog.class);

        // A second instance started after consent must not add the dialog again, which makes the
        // consent a one-time step.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(find(again.getSupportFragmentManager(), PrivacyDialog.class));
    }

    @Test
    public void tabsShowAndHideTheirFragmentsAndGetResults() {
        MainActivity main = main(0);
        HomepageFragment home = find(main.getSupportFragmentManager(), HomepageFragment.class);
        assertTrue(home.isVisible());
        // MeFragment is not found yet, so a tab's fragment is added only when that tab is first
        // shown.
        assertNull(find(main.getSupportFragmentManager(), MeFragment.class));
        assertTrue(main.tabHome.isSelected);

        main.tabMe.performClick();
        MeFragment me = find(main.getSupportFragmentManager(), MeFragment.class);
        assertTrue(me.isVisible());
        // Switching tabs hides the previous fragment instead of removing it, so the same
        // HomepageFragment instance now reports isHidden.
        assertTrue(home.isHidden());
        assertTrue(main.tabMe.isSelected);
        assertFalse(main.tabHome.isSelected);
        assertEquals(View.VISIBLE, me.layoutNoLogin.getVisibility());

        // login from the Me tab: the result reaches MeFragment through MainActivity
        me.txtLogin.performClick();
        Intent login = next(LoginActivity.class);
        // login(1) sets the user before the result is delivered, so when RESULT_OK arrives the
        // fragment finds user 1 and switches to layoutLogined.
        login(1);
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, me.layoutLogined.getVisibility());

        // logged out elsewhere: showing the tab again reads the state anew
        main.tabHome.performClick();
        assertTrue(me.isHidden());
        // Clearing ActManager while the Me tab is hidden changes nothing on screen; only showing
        // the tab again must bring layoutNoLogin back.
        new ActManager(main).clear();
        main.tabMe.performClick();
        assertEquals(View.VISIBLE, me.layoutNoLogin.getVisibility());
    }
}
