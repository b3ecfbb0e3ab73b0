package com.bellevio.news.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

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

    /**
     * Value of the field fieldName declared by the object's class or a superclass; null when there
     * is no such field or it cannot be read.
     */
    public static Object getPrivateValue(Object object, String fieldName) {
        for (Class<?> clazz = object.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
