/*
 * Converts between date text, Date, Calendar and epoch milliseconds using the SimpleDateFormat
 * patterns defined as constants, and builds short display strings. Parsing goes through
 * formatString2Date, which returns null for empty or unparsable text. The methods above it turn
 * that null into a fallback: the input text, an empty string or the current time.
 * getComDateTimeStr combines parsing, the calendar-day difference from realDateIntervalDay and
 * formatDate2String to shorten a timestamp according to how recent it is.
 */
package com.bellevio.news.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DatetimeUtils {
    public final static String YYYY__MM__DD = "yyyy/MM/dd";
    public final static String YYYY_MM_DD = "yyyy-MM-dd";
    public final static String HH_MM = "HH:mm";
    public final static String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public final static String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";


    /**
     * Returns the input text unchanged when it cannot be parsed with source, and an empty string
     * if formatting into dist throws.
     */
    public static String convert(String text, String source, String dist) {
        SimpleDateFormat distFormat = new SimpleDateFormat(dist, Locale.CHINA);
        try {
            Date date = formatString2Date(text, source);
            if (date == null) {
                KLog.e("abc");
                return text;
            }
            return distFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDate2String(Date date, String format) {
        String result = "";
        if (date == null)
            return result;

        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format,
                    Locale.getDefault());
            result = formatter.format(date);
        } catch (Exception e) {
            KLog.e(e);
        }
        return result;
    }


    /**
     * Formats milliseconds as mm:ss, with the seconds taken as what is left after the whole
     * minutes. For example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, "02:05". Minutes
     * are not capped at 59, so an hour and a half shows as "90:00".
     */
    public static String formatDurationTime(long duration) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }

    public static Calendar formatString2Calendar(String dateStr, String format) {
        Date date = formatString2Date(dateStr, format);
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    public static Date formatString2Date(String dateStr, String format) {
        Date date = null;
        if (TextUtils.isEmpty(dateStr))
            return date;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
            date = formatter.parse(dateStr);
        } catch (Exception e) {
            KLog.e(e);
        }
        return date;
    }

    /**
     * Expects text in yyyy-MM-dd HH:mm; anything that does not parse gives an empty string rather
     * than an exception.
     */
    public static String getComDateTimeStr(String dateStr) {
        String result = "";
        try {
            Date date = formatString2Date(dateStr, YYYY_MM_DD_HH_MM);
            if (date == null)
                return result;

            Calendar currentCalendar = Calendar.getInstance();
            Calendar tmpCalendar = Calendar.getInstance();
            tmpCalendar.setTimeInMillis(date.getTime());


            //同一天只显示时分,同一年显示月日时分,否则显示完整日期
            if (realDateIntervalDay(date, currentCalendar.getTime()) == 0) {
                result = formatDate2String(date, HH_MM);

            } else if (tmpCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
                result = formatDate2String(date, "MM-dd HH:mm");
            } else {
                result = formatDate2String(date, YYYY_MM_DD_HH_MM);
            }
        } catch (Exception e) {
            KLog.e(e);
        }

        return result;
    }


    /**
     * Formats with the device's default time zone, so the same timestamp can give a different day
     * on devices in different zones.
     */
    public static String getDateTime(long timeStamp) {
        return new SimpleDateFormat(YYYY_MM_DD, Locale.CHINA)
                .format(new Date(timeStamp));
    }

    /**
     * Counts calendar-day boundaries between two dates in either order and ignores the time of
     * day. It swaps the dates so cal1 is the later one and subtracts day-of-year. When the years
     * differ, it adds the length of each year from cal2's year up to cal1's. For example, Dec 31
     * to Jan 2 of the next year gives 2 − 365 = −363, plus 365 for a non-leap year, which is 2.
     */
    public static int realDateIntervalDay(Date endDate, Date nowDate) {
        int day = 0;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(endDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(nowDate);

        // cal1 为较晚的日期
        if (!cal1.after(cal2)) {
            Calendar swap = cal1;
            cal1 = cal2;
            cal2 = swap;
        }

        day = cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR);

        int y2 = cal1.get(Calendar.YEAR);
        if (cal2.get(Calendar.YEAR) != y2) {
            cal2 = (Calendar) cal2.clone();
            do {
                day += cal2.getActualMaximum(Calendar.DAY_OF_YEAR);
                cal2.add(Calendar.YEAR, 1);
            } while (cal2.get(Calendar.YEAR) != y2);
        }
        return day;
    }

    public static String getDateTime(Date date) {
        return new SimpleDateFormat(YYYY_MM_DD, Locale.CHINA).format(date);
    }


    public static String getDateTime() {
        return getDateTime(System.currentTimeMillis());
    }

}
