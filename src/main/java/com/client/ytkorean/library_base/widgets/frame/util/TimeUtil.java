/*
 * Formats epoch milliseconds with a pattern in the default locale, and counts calendar days
 * between two dates by moving both to local midnight.
 */
package com.client.ytkorean.library_base.widgets.frame.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of posts and comments (epoch milliseconds) in a pattern.
 */
public class TimeUtil {

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(long time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String a(long time, String pattern) {
        return formatDate(time, pattern);
    }

    /** Whole calendar days from start to end. */
    public static int daysBetween(Date start, Date end) {
        Calendar from = midnight(start);
        Calendar to = midnight(end);
        // Rounding instead of truncating absorbs days of 23 or 25 hours at daylight-saving
        // changes: 23 hours is 82800000 ms, giving 0.958, which rounds to one day.
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
    }

    /**
     * Uses the default time zone, so the day boundaries are local ones.
     */
    private static Calendar midnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
