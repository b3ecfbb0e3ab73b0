package com.bellevio.news.common.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Search history of one kind (type), kept as the JSON array of keywords the caller builds (newest
 * first, at most 10).
 */
public class SearchHistoryManaer {
    public static final String PREFS_NAME = "search_history";

    public SharedPreferences mPreferences;
    public String mKey;

    public SearchHistoryManaer(Context context, int type) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mKey = "history_" + type;
    }

    /**
     * null when nothing is stored.
     */
    public String get() {
        return mPreferences.getString(mKey, null);
    }

    public void put(String json) {
        mPreferences.edit().putString(mKey, json).apply();
    }

    public void remove() {
        mPreferences.edit().remove(mKey).apply();
    }
}
