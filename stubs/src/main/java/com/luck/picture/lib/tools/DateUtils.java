/*
 * Stand-in for PictureSelector v2 (com.luck.picture.lib, JitPack only, not served by the Maven registry):
 * com.luck.picture.lib.tools.DateUtils.
 */
package com.luck.picture.lib.tools;

import java.util.Locale;

public final class DateUtils {

    /** a duration in milliseconds as mm:ss (minutes may pass 59) */
    public static String formatDurationTime(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
