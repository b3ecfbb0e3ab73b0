package com.bellevio.news.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * Empty, or the text "null" that string concatenation makes of a null value (deep-link query
     * values are built that way in JumpUtils).
     */
    public static boolean isEmptyStr(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * 手机号: 11 digits starting with 1[3-9].
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 隐藏中间四位, e.g. 138****5678.
     */
    public static String hideMidPhone(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
