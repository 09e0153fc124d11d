package com.client.ytkorean.library_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as epoch milliseconds, formatted and compared in the device's time zone.
 */
public class TimeUtil {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String longToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** The time the text stands for in the pattern; 0 when it does not parse. */
    public static long strToLong(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static boolean isToday(long time) {
        return dayOffset(time) == 0;
    }

    public static boolean isTomorrow(long time) {
        return dayOffset(time) == 1;
    }

    /** Calendar days from today to the day of time. */
    private static int dayOffset(long time) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        }
        today.add(Calendar.DAY_OF_YEAR, 1);
        boolean tomorrow = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        return tomorrow ? 1 : Integer.MAX_VALUE;
    }

    /** Time left before a one-to-one lesson: "02h05m", or "05m" under an hour. */
    public static String stringFor1v1RemindTime(long millis) {
        long minutes = millis / 60000;
        if (minutes >= 60) {
            return String.format(Locale.US, "%02dh%02dm", minutes / 60, minutes % 60);
        }
        return String.format(Locale.US, "%02dm", minutes);
    }

    /** A play position in milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String stringForTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Weekday (0 = Sunday) of the first day of the month of time. */
    public static int getWeekIndex(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** Number of days of the month of time. */
    public static int getMonthOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
