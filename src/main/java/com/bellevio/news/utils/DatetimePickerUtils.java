/*
 * Wraps the pickerview TimePickerBuilder. The constructor turns the initial yyyy-MM-dd text into
 * the preselected date and fixes the range that can be selected. show builds and displays a picker
 * that reports the choice to the listener it is given.
 */
package com.bellevio.news.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class DatetimePickerUtils {

    public Context mContext;
    public Calendar selectDate;
    public Calendar startDate;
    public Calendar endDate;

    public DatetimePickerUtils(Context context, String time) {
        this.mContext = context;
        // Empty or unparsable text falls back to the current moment, because formatString2Calendar
        // returns a Calendar for now when parsing yields null.
        selectDate = DatetimeUtils.formatString2Calendar(time, DatetimeUtils.YYYY_MM_DD);
        startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the 0 here means January. The range ends at the
        // current time taken on the next line.
        startDate.set(2021, 0, 1);
        endDate = Calendar.getInstance();
    }

    public void show(OnTimeSelectListener listener) {
        TimePickerBuilder pvTime = new TimePickerBuilder(mContext, listener);
        pvTime.setDate(selectDate);
        pvTime.setRangDate(startDate, endDate);
        pvTime.build().show();
    }


}
