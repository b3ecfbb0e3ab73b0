package com.bellevio.news.common.entity;

import static com.bellevio.news.TestKit.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.bellevio.news.NewsTestRunner;
import com.bellevio.news.database.DaoMaster;
import com.bellevio.news.database.MyDatabaseHelper;
import com.bellevio.news.struct.ConfigInfo;
import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.ui.search.SearchActivity;
import com.bellevio.news.ui.setting.SettingActivity;
import com.bellevio.news.utils.JsonUtils;
import com.bellevio.news.utils.ReadHistoryUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the app's stored state that the jobs rest on: the login (ActManager), the cached config and theme
 * flag (ConfigsManager), the font size (SettingManager), the search history (SearchHistoryManaer, as SearchActivity
 * keeps it) and the read marks (ReadHistoryUtils over greenDAO). Each is read back through a new instance, as the
 * next screen reads it.
 */
@RunWith(NewsTestRunner.class)
public class StoredStateTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    private UserInfo user(int uid) {
        return api(UserInfo.class, "/api/5f04269d72449", "uid", uid);
    }

    @Test
    public void actManagerKeepsTheServersUserUntilCleared() {
        assertFalse(new ActManager(mContext).isLogin());
        assertEquals(0, new ActManager(mContext).getUid());

        new ActManager(mContext).setUserInfo(user(1));
        ActManager stored = new ActManager(mContext);
        assertTrue(stored.isLogin());
        assertEquals(1, stored.getUid());
        assertEquals("13800000001", stored.getMobile());
        assertEquals("测试用户", stored.getName());
        assertEquals("XC001", stored.getUserInfo().getCode());
        assertTrue(stored.isNormalUser());
        assertFalse(stored.getUserInfo().canEdit());

        new ActManager(mContext).setUserInfo(user(3));
        assertFalse("the blacklisted user", new ActManager(mContext).isNormalUser());
        assertTrue(new ActManager(mContext).getUserInfo().canEdit());

        new ActManager(mContext).clear();
        assertFalse(new ActManager(mContext).isLogin());
        assertNotNull(new ActManager(mContext).getUserInfo());
    }

    @Test
    public void configsManagerGivesBackTheServersConfigAndTheThemeFlag() {
        String data = api("/api/5eda14546fc88");
        ConfigInfo config = JsonUtils.parseObject(data, ConfigInfo.class);
        ConfigsManager configs = new ConfigsManager(mContext);
        assertTrue(configs.getHomeCategory().isEmpty());
        configs.setHomeCategory(config.getCategory());
        configs.setZJXCCategory(config.getZjxc());
        configs.setDepartments(config.getDepartment());

        ConfigsManager stored = new ConfigsManager(mContext);
        assertEquals(JsonUtils.toString(config.getCategory()), JsonUtils.toString(stored.getHomeCategory()));
        assertEquals(JsonUtils.toString(config.getZjxc()), JsonUtils.toString(stored.getZJXCCategory()));
        assertEquals(JsonUtils.toString(config.getDepartment()), JsonUtils.toString(stored.getDepartments()));
        assertFalse("zjxc keeps its tiles", stored.getZJXCCategory().get(0).getSub_category().isEmpty());
        assertTrue(stored.getDepartments().get(0).getCodes().contains("XC001"));

        // the server's open_dark, which LogoActivity stores and every BaseActivity then applies
        assertFalse(stored.isThemeDark());
        stored.setThemeDark(1);
        assertTrue(new ConfigsManager(mContext).isThemeDark());
        assertEquals(1, new ConfigsManager(mContext).getThemeStyle());
        stored.setThemeDark(0);
        assertFalse(new ConfigsManager(mContext).isThemeDark());
    }

    @Test
    public void settingManagerDerivesPositionAndWebZoomFromTheChosenSize() {
        assertEquals(1, new SettingManager(mContext).getFontSizePosition());
        assertEquals(100, new SettingManager(mContext).getFontZoom());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View[] items = {activity.btnFontSize.itemSmall, activity.btnFontSize.itemMiddle,
                activity.btnFontSize.itemBig, activity.btnFontSize.itemSuperBig};
        int[] zooms = {85, 100, 115, 130};
        for (int position = 0; position < items.length; position++) {
            items[position].performClick();
            SettingManager stored = new SettingManager(mContext);
            assertEquals(position, stored.getFontSizePosition());
            assertEquals(zooms[position], stored.getFontZoom());
        }
    }

    @Test
    public void searchHistoryKeepsTheTenNewestFirstAndIsCleared() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        for (int i = 1; i <= 12; i++) {
            activity.etTitle.setText(" word" + i + " ");
            activity.etTitle.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        activity.etTitle.setText("word5");
        activity.etTitle.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        List<String> expected = Arrays.asList("word5", "word12", "word11", "word10", "word9", "word8", "word7",
                "word6", "word4", "word3");
        assertEquals(expected, JsonUtils.parseArray(new SearchHistoryManaer(mContext, 1).get(), String.class));
        SearchActivity reopened = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, reopened.mHistoryLayout.getVisibility());
        assertEquals(10, reopened.mHistoryTagFlow.getChildCount());

        reopened.mBtnDelete.performClick();
        assertNull(new SearchHistoryManaer(mContext, 1).get());
        SearchActivity cleared = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, cleared.mHistoryLayout.getVisibility());
    }

    @Test
    public void readMarksAreKeptInTheDatabase() {
        ReadHistoryUtils.insert(1001);
        ReadHistoryUtils.insert(1001);
        ReadHistoryUtils.insert(-51);
        assertTrue(ReadHistoryUtils.isReaded(1001));
        assertTrue("a subject column, under its negated id", ReadHistoryUtils.isReaded(-51));
        assertFalse(ReadHistoryUtils.isReaded(1002));
        assertFalse(ReadHistoryUtils.isReaded(51));
        // a new session on the database file, as after a restart of the app
        MyDatabaseHelper helper = new MyDatabaseHelper(mContext);
        try {
            assertNotNull(new DaoMaster(helper.getWritableDatabase()).newSession().getReadHistoryInfoDao().load(1001L));
        } finally {
            helper.close();
        }
    }
}
