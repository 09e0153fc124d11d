/*
 * Shows a list of epoch-millisecond timestamps on a wheel as date strings. getItem formats the
 * item at an index through formatMillis, toDate and formatDate with the pattern field.
 */
package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimeWheelAdapter<T> implements WheelAdapter {

    public final String pattern = "yyyy-MM-dd";
    private List<T> timestamps;

    public TimeWheelAdapter(List<T> timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public Object getItem(int index) {
        // Any index outside 0..size-1 yields an empty string; each item must be a Long because of
        // the cast below.
        if (index >= 0 && index < timestamps.size()) {
            Object item = timestamps.get(index);
            return formatMillis((Long)item, pattern);
        }
        return "";
    }

    public String formatMillis(long millis, String pattern) {
        return formatDate(toDate(millis), pattern);
    }

    public Date toDate(long millis) {
        return new Date(millis);
    }

    public String formatDate(Date date, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            // Dates are rendered in the fixed GMT+8 zone whatever the device zone, so 0 millis
            // formats as 1970-01-01.
            format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return timestamps.size();
    }
}
