/*
 * Keeps the server config between launches in one private SharedPreferences file named configs,
 * with one key per value. The list setters store each list as a JSON string through JsonUtils, and
 * the getters parse it back. Each read therefore builds fresh objects, and changing a returned
 * list does not change what is stored until the matching setter is called again. The open_dark
 * flag, the privacy flag and the welcome path are plain preference entries. Every write goes
 * through apply(), so a getter called right after a setter already sees the new value.
 */
package com.bellevio.news.common.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellevio.news.struct.ConfigCategoryInfo;
import com.bellevio.news.struct.ConfigDepartmentInfo;
import com.bellevio.news.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache of the server config: the category and department lists as JSON, the open_dark flag and
 * the path of the downloaded welcome image. The list getters never return null and give a new list
 * on every call.
 */
public class ConfigsManager {
    public static final String PREFS_NAME = "configs";
    public static final String KEY_HOME_CATEGORY = "home_category";
    public static final String KEY_ZJXC_CATEGORY = "zjxc_category";
    public static final String KEY_DEPARTMENTS = "departments";
    public static final String KEY_THEME_DARK = "theme_dark";
    public static final String KEY_WELCOME_PATH = "welcome_path";
    public static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    public SharedPreferences mPreferences;

    public ConfigsManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public List<ConfigCategoryInfo> getHomeCategory() {
        return getList(KEY_HOME_CATEGORY, ConfigCategoryInfo.class);
    }

    public void setHomeCategory(List<ConfigCategoryInfo> list) {
        putList(KEY_HOME_CATEGORY, list);
    }

    public List<ConfigCategoryInfo> getZJXCCategory() {
        return getList(KEY_ZJXC_CATEGORY, ConfigCategoryInfo.class);
    }

    public void setZJXCCategory(List<ConfigCategoryInfo> list) {
        putList(KEY_ZJXC_CATEGORY, list);
    }

    public List<ConfigDepartmentInfo> getDepartments() {
        return getList(KEY_DEPARTMENTS, ConfigDepartmentInfo.class);
    }

    public void setDepartments(List<ConfigDepartmentInfo> list) {
        putList(KEY_DEPARTMENTS, list);
    }

    /**
     * The server's open_dark as last stored, 0 before any config arrived.
     */
    public int getThemeStyle() {
        // Any value other than 1 counts as the light theme in isThemeDark.
        return mPreferences.getInt(KEY_THEME_DARK, 0);
    }

    public void setThemeDark(int openDark) {
        mPreferences.edit().putInt(KEY_THEME_DARK, openDark).apply();
    }

    //深色主题
    public boolean isThemeDark() {
        return getThemeStyle() == 1;
    }

    //隐私政策是否已同意
    public boolean isPrivacyAgreed() {
        // Defaults to false, so a fresh install or a cleared file reads as not agreed;
        // setPrivacyAgreed only ever writes true.
        return mPreferences.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    public void setPrivacyAgreed() {
        mPreferences.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
    }

    public void setWelcomePath(String path) {
        mPreferences.edit().putString(KEY_WELCOME_PATH, path).apply();
    }

    private <T> List<T> getList(String key, Class<T> clazz) {
        // A missing key passes null to parseArray; whenever that yields null, the caller still
        // gets an empty ArrayList.
        List<T> list = JsonUtils.parseArray(mPreferences.getString(key, null), clazz);
        return list == null ? new ArrayList<>() : list;
    }

    private void putList(String key, List<?> list) {
        // The whole list is rewritten under the key, replacing the previous one.
        mPreferences.edit().putString(key, JsonUtils.toString(list)).apply();
    }
}
