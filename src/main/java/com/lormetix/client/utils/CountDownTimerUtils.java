/*
 * Runs one shared countdown that writes the remaining time into a view once per second. The view
 * stays unclickable while the countdown runs and is restored with a given message at the end. Both
 * getTimer overloads store their timer in the same static field, which cancelTimer uses to stop it
 * early and still run the finishing step. Two further helpers return whole seconds left until
 * local midnight and until a given epoch time.
 */
package com.lormetix.client.utils;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class CountDownTimerUtils {

    private static String TAG = CountDownTimerUtils.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static CountDownTimer timer;

    public static void getTimer(final int sec, final View view, final String strMsg) {
        // The extra 1500 ms makes the first tick show sec. For sec = 60 the timer runs 61500 ms,
        // and a tick with about 61499 ms left gives 61 - 1 = 60. The tick near 1499 ms gives 0 and
        // ends the countdown.
        timer = new CountDownTimer(1500 + sec * 1000, 1000) {

            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished 剩余的毫秒数
                long min = (millisUntilFinished / 1000) - 1;
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    int hh = (int) min / 3600;
                    int mm = (int) (min - hh * 3600) / 60;
                    int ss = (int) (min - hh * 3600 - mm * 60);

                    // Fields are not zero-padded, so 65 seconds left shows as 0:1:5.
                    String str = String.format("%d:%d:%d", hh, mm, ss);
                    tv.setText(str);
                }
                // 如果计时器正常结束，则调用onFinish方法
                if (min == 0) {
                    // At zero the finishing step runs from the tick and the timer is cancelled, so
                    // the view is released without waiting for the timer's own last interval.
                    onFinish();
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                view.setClickable(true);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setText(strMsg);
                }
            }


        };
        timer.start();

        // The view stays unclickable until onFinish runs, either at zero or through cancelTimer.
        view.setClickable(false);

        return;
    }

    public static void getTimer(final int sec, final View view, final String strMsg, boolean zeroHour) {
        timer = new CountDownTimer(1500 + sec * 1000, 1000) {

            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished 剩余的毫秒数
                long min = (millisUntilFinished / 1000) - 1;
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    int hh = (int) min / 3600;
                    int mm = (int) (min - hh * 3600) / 60;
                    int ss = (int) (min - hh * 3600 - mm * 60);
                    // Under an hour, the seconds are formatted as a UTC date to get zero-padded
                    // mm:ss; for example, 65 seconds shows 01:05. Using UTC keeps the local offset
                    // from shifting the result.
                    if (hh == 0){
                        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date date = new Date(min * 1000);
                        String text = formatter .format(date);
                        tv.setText(text);
                    }else {
                        // From an hour up, each number is followed by a unit character. For
                        // example, 3665 seconds gives hh 1, mm 1, ss 5.
                        String str = String.format("%d时%d分%d秒", hh, mm, ss);
                        tv.setText(str);
                    }

                }
                // 如果计时器正常结束，则调用onFinish方法
                if (min == 0) {
                    onFinish();
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                view.setClickable(true);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setText(strMsg);
                }
            }


        };
        // Assigning the field replaces any earlier timer, so cancelTimer reaches only the most
        // recently started one.
        timer.start();

        view.setClickable(false);

        return;
    }

    public static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // onFinish is called after cancel because cancel alone leaves the view unclickable and
            // showing a time. This step re-enables the view and restores the message.
            timer.onFinish();
        }
    }

    /**
     * 算出今天过明天还有多少秒
     */
    public static int getMiao() {
        Calendar now = Calendar.getInstance();
        // Adding one to the day of month and letting the calendar normalize it gives next
        // midnight, even on the last day of a month.
        GregorianCalendar gc1 = new GregorianCalendar(now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DATE) + 1, 0, 0, 0);
        // The difference is at most about one day of milliseconds, so it fits in an int before the
        // division. For example, at 23:00:00 local time the result is 3600.
        return (int) (gc1.getTimeInMillis() - now.getTimeInMillis()) / 1000;
    }

    /**
     * 获取剩余的秒数
     */
    public static int setYoursData(long endTime) {
        Calendar calendar = Calendar.getInstance();
        // endTime is in epoch milliseconds. The result drops any partial second and is negative
        // once endTime has passed; for example, 90500 ms ahead gives 90.
        return (int) ((endTime - calendar.getTimeInMillis()) / 1000);
    }
}
