package com.bellevio.news.common.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellevio.news.struct.UserInfo;
import com.bellevio.news.utils.JsonUtils;

/**
 * The signed-in account: the whole UserInfo is kept as JSON in SharedPreferences. Logged in means a
 * user with a positive id is stored.
 */
public class ActManager {
    public static final String PREFS_NAME = "account";
    public static final String KEY_USER = "user_info";

    public SharedPreferences mPreferences;

    public ActManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return getUid() > 0;
    }

    /**
     * 0 when logged out.
     */
    public int getUid() {
        return getUserInfo().getId();
    }

    public String getName() {
        return getUserInfo().getName();
    }

    public String getMobile() {
        return getUserInfo().getMobile();
    }

    public String getUsername() {
        return getUserInfo().getUsername();
    }

    public String getAvatar() {
        return getUserInfo().getAvatar();
    }

    //非黑名单用户
    public boolean isNormalUser() {
        return getUserInfo().getStatus() == 1;
    }

    /**
     * Never null: with no stored user an empty UserInfo (id 0) is returned.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = JsonUtils.parseObject(mPreferences.getString(KEY_USER, null), UserInfo.class);
        return userInfo == null ? new UserInfo() : userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mPreferences.edit().putString(KEY_USER, JsonUtils.toString(userInfo)).apply();
    }

    //退出登录
    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
