package com.bellevio.news.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class CommonUtils {

    /**
     * A drawable with its bounds set to its own size, ready for TextView.setCompoundDrawables.
     */
    public static Drawable getCompoundDrawable(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * The colour of colorTrue when condition holds, else of colorFalse.
     */
    public static int getCalColor(Context context, boolean condition, int colorTrue, int colorFalse) {
        return ContextCompat.getColor(context, condition ? colorTrue : colorFalse);
    }
}
