/*
 * Tests SettingActivity's rows and the app's dark theme. openSettings goes through tab 4 of
 * MainActivity and its setting row, keeping that main screen in the main field so a test can wait
 * for it to be recreated. AppCompat keeps a static set of delegates that a night-mode change
 * recreates, and these tests leave screens open, so dayAgain empties that set by reflection after
 * each test and restores MODE_NIGHT_FOLLOW_SYSTEM; the dark-theme test empties it first as well.
 * themedSmallText, isNight and background read the theme style, configuration and root colour the
 * assertions compare.
 */
package com.bellevio.news.ui.setting;

import static com.bellevio.news.TestKit.app;
import static com.bellevio.news.TestKit.link;
import static com.bellevio.news.TestKit.main;
import static com.bellevio.news.TestKit.next;
import static com.bellevio.news.TestKit.open;
import static com.bellevio.news.TestKit.requestsDone;
import static com.bellevio.news.TestKit.shown;
import static com.bellevio.news.TestKit.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.R;
import com.bellevio.news.common.entity.ConfigsManager;
import com.bellevio.news.dialog.AppUpdateDialog;
import com.bellevio.news.dialog.ShareDialog;
import com.bellevio.news.dialog.ToastDialog;
import com.bellevio.news.ui.LogoActivity;
import com.bellevio.news.ui.MainActivity;
import com.bellevio.news.ui.news.NewsDetailActivity;
import com.bellevio.news.ui.usercenter.AboutUsActivity;
import com.bellevio.news.ui.web.CommonWebActivity;
import com.bellevio.news.utils.ActivityLifecycle;
import com.bellevio.news.utils.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;

/** Settings (font size, cache, update check, share, agreement pages) and the dark theme. */
@RunWith(NewsTestRunner.class)
public class SettingActivityTest {
    /**
     * Set by openSettings; the font-size test waits for this screen to be destroyed.
     */
    MainActivity main;

    @After
    public void dayAgain() throws ReflectiveOperationException {
        forgetOpenScreens();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * A night-mode switch recreates every AppCompat screen still open, and the tests leave theirs open (never
     * destroyed), in this JVM: AppCompat forgets them here, so a switch reaches only the screens built after.
     */
    static void forgetOpenScreens() throws ReflectiveOperationException {
        // The private static field is found by name, so if the AppCompat library has no such
        // field, getDeclaredField throws and the teardown fails.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    SettingActivity openSettings() {
        main = main(4);
        main.findViewById(R.id.txt_setting).performClick();
        return open(SettingActivity.class);
    }

    static int themedSmallText(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        // Resolves textAppearanceSmall through the activity's theme and returns the style resource
        // it points at, so the font-size choice can be compared with an R.style id.
        activity.getTheme().resolveAttribute(android.R.attr.textAppearanceSmall, value, true);
        return value.resourceId;
    }

    @Test
    public void fontSizeRestylesEveryScreenAndTheMainScreen() {
        ActivityLifecycle.listSetting.clear(); // main screens that earlier tests left open are not the user's
        SettingActivity setting = openSettings();
        // The big size gives new screens the FontText_Big_Small small text and article WebViews a
        // text zoom of 115.
        setting.btnFontSize.itemBig.performClick();
        assertEquals(R.style.FontText_Big_Small,
                themedSmallText(Robolectric.buildActivity(AboutUsActivity.class).setup().get()));
        assertEquals(115, Robolectric.buildActivity(NewsDetailActivity.class, link("web?id=1001")).setup().get()
                .mWebView.getSettings().getTextZoom());
        // the main screen's tabs have had their answers (a request still out would answer a recreated tab)
        requestsDone();
        // Leaving Settings after the size change is what brings the main screen to be recreated.
        setting.btnBack.performClick();
        assertTrue(setting.isFinishing());
        // MainActivity is recreated under the new size
        NewsTestRunner.await(main::isDestroyed);
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws IOException {
        // 2048 zero bytes in the log folder, so the cache shown cannot be 0B before cleaning.
        File log = new File(FileUtils.getLogPath(app()), "test.log");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = openSettings();
        assertNotEquals("0B", setting.txtCache.getText().toString());
        setting.btnCleanCache.performClick();
        // Cleaning waits for the confirm dialog; the toast and 0B follow only after it is
        // confirmed.
        shown(setting.getSupportFragmentManager(), ToastDialog.class).btnConfirm.performClick();
        NewsTestRunner.await(() -> "缓存已清除".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("0B", setting.txtCache.getText().toString());
    }

    @Test
    public void updateIsDownloadedAndInstalled() {
        SettingActivity setting = openSettings();
        setting.btnCheckVersion.performClick();
        AppUpdateDialog dialog = shown(setting.getSupportFragmentManager(), AppUpdateDialog.class);
        // The server offers 2.0.0; confirming downloads it, the progress bar reaches 100 and an
        // install intent with the APK MIME type is started.
        assertTrue(dialog.title.getText().toString().startsWith("发现新版本 2.0.0"));
        dialog.btnConfirm.performClick();
        NewsTestRunner.await(() -> dialog.progressBar.getVisibility() == View.VISIBLE);
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(100, dialog.progressBar.mCurrentProgress);

        // once this version is the newest, the check says so
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "2.0.0";
        setting.btnCheckVersion.performClick();
        NewsTestRunner.await(() -> "已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void shareAndAgreementPages() {
        SettingActivity setting = openSettings();
        setting.btnShare.performClick();
        shown(setting.getSupportFragmentManager(), ShareDialog.class);
        setting.btnUserAgreement.performClick();
        // The Type extra tells CommonWebActivity which page: 1 for the user agreement, 2 for the
        // privacy policy.
        assertEquals(1, next(CommonWebActivity.class).getIntExtra("Type", 0));
        setting.btnPrivacyPolicy.performClick();
        assertEquals(2, next(CommonWebActivity.class).getIntExtra("Type", 0));
    }

    static boolean isNight(android.app.Activity activity) {
        // Masks uiMode down to its night bits, so other mode flags do not affect the answer.
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    static int background(android.app.Activity activity) {
        // Takes the layout's root view, the first child of the content frame; the cast expects a
        // plain colour as its background.
        View root = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return ((ColorDrawable) root.getBackground()).getColor();
    }

    @Test
    public void darkThemeFollowsTheServersOpenDark() throws ReflectiveOperationException {
        forgetOpenScreens();
        // a former start stored open_dark 1: every screen comes up dark
        new ConfigsManager(app()).setThemeDark(1);
        AboutUsActivity dark = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(isNight(dark));
        assertEquals(0xFF1E1E1E, background(dark));
        TypedValue window = new TypedValue(); // the theme's own ground (DayNight) is dark too
        dark.getTheme().resolveAttribute(android.R.attr.colorBackground, window, true);
        // colorBackground resolves to an ARGB colour in data; a red channel below 0x80 is taken as
        // dark.
        assertTrue(Color.red(window.data) < 0x80);

        // this server sends open_dark 0: the splash turns the dark theme off again
        Robolectric.buildActivity(LogoActivity.class).setup();
        NewsTestRunner.await(() -> !new ConfigsManager(app()).isThemeDark());
        AboutUsActivity bright = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(false, isNight(bright));
        assertEquals(0xFFFFFFFF, background(bright));
    }
}
