package com.lormetix.client.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the experience lists and the "me" page.
 */
public class TimerUtils {

    /**
     * Formats a timestamp as "yyyy-MM-dd". Seconds and milliseconds are both accepted; text that
     * is no number comes back unchanged.
     */
    public static String timeStamp2Date(String timeStamp) {
        if (timeStamp == null) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(timeStamp.trim());
        } catch (NumberFormatException e) {
            return timeStamp;
        }
        if (time < 100000000000L) {
            time *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** The date the given number of days from today, as "yyyy-MM-dd". */
    public static String getOldDate(int distanceDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, distanceDay);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /** The current month, 1 to 12. */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }
}
