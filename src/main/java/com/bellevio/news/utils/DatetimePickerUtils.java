package com.bellevio.news.utils;

import android.content.Context;

import d.a.a.b.a_2;
import d.a.a.d.e_2;

import java.util.Calendar;

public class DatetimePickerUtils {

    public Context mContext;
    public Calendar selectDate;
    public Calendar startDate;
    public Calendar endDate;

    /**
     * An empty or unparsable time leaves selectDate at now. Calendar months are zero-based, so 0
     * below is January; the range ends at the current time.
     */
    public DatetimePickerUtils(Context context, String time) {
        this.mContext = context;
        selectDate = DatetimeUtils.formatString2Calendar(time, DatetimeUtils.YYYY_MM_DD);
        startDate = Calendar.getInstance();
        startDate.set(2021, 0, 1);
        endDate = Calendar.getInstance();
    }

    public void show(e_2 listener) {
        a_2 pvTime = new a_2(mContext, listener);
        pvTime.b(selectDate);
        pvTime.c(startDate, endDate);
        pvTime.a().t();
    }


}
