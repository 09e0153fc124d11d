/*
 * Stand-in for toolsfinal 1.1.0 (cn.finalteam.toolsfinal, not served): date helpers. d(date)
 * formats as yyyy-MM-dd, a(text) parses that back, a/b/c(date) give the year, month (1-12) and
 * day of month.
 */
package cn.finalteam.toolsfinal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    public static String d(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    /** Parses a yyyy-MM-dd date (anything after it is ignored); null when it is not one. */
    public static Date a(String text) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int a(Date date) {
        return field(date, Calendar.YEAR);
    }

    public static int b(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    public static int c(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }
}
