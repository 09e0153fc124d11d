package com.client.ytkorean.library_base.utils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Region helpers.
 */
public class I18NUtils {

    /** The device's time zone offset in the form "GMT+08:00". */
    public static String getCurrentTimeZone() {
        int minutes = TimeZone.getDefault().getRawOffset() / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }
}
