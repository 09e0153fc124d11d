/*
 * Formats millisecond durations as clock strings, splits the gap between two dates into days and
 * hours, and picks a weekday name for a timestamp.
 */
package com.lormetix.client.utils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {



    public static String getFormatHMS(long time) {
        time /= 1000;
        int seconds, minutes, hours;
        seconds = (int) (time % 60);
        // This holds total minutes, which is correct only when hours is zero; for example 125000
        // ms gives "02:05".
        minutes = (int) ((time / 60));
        hours = (int) ((time / (60 * 60)));

        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        }

        // Takes full hours out of the minute count: 3725000 ms gives 3725 s, minutes 62 and hours
        // 1, so minutes become 2 and the result is "01:02:05".
        minutes -= (hours * 60);

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }


    public static String getDatePoor(Date endDate, Date nowDate) {

        long diff = endDate.getTime() - nowDate.getTime();
        // A negative difference, with the end before now, gives negative day and hour values.
        long day = diff / 86400000L;
        long hour = diff % 86400000L / 3600000L;
        long min = diff % 86400000L % 3600000L / 60000L;
        return day + "天" + hour + "小时";
    }

    /**
     * 根据传入的时间戳  返回星期
     */
    public static String getWeek(long pTime, String[] weekName) {
        String Week = "";
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(pTime);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so weekName needs seven names starting
        // with Sunday. The default time zone is used.
        int w = cd.get(Calendar.DAY_OF_WEEK) - 1;

        Week += weekName[w];

        return Week;
    }
}
