package com.bellevio.news.common.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Font size chosen in Settings, stored as the scale FontSizeView reports (0.85, 1.0, 1.15, 1.3).
 * The theme position and the web text zoom are derived from it.
 */
public class SettingManager {
    public static final String PREFS_NAME = "settings";
    public static final String KEY_FONT_SIZE = "font_size";

    public SharedPreferences mPreferences;

    public SettingManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public float getFontSize() {
        return mPreferences.getFloat(KEY_FONT_SIZE, 1.0f);
    }

    public void setFontSize(float size) {
        mPreferences.edit().putFloat(KEY_FONT_SIZE, size).apply();
    }

    /**
     * 0 small, 1 middle (default), 2 big, 3 super big: the scales are 0.15 apart from 0.85.
     */
    public int getFontSizePosition() {
        return Math.round((getFontSize() - 0.85f) / 0.15f);
    }

    /**
     * Percent for WebSettings.setTextZoom; rounded, as 1.15f * 100 is just below 115.
     */
    public int getFontZoom() {
        return Math.round(getFontSize() * 100);
    }
}
