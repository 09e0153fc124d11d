/*
 * Plain holder for one day entry: a long time value, two display strings, and flags for today and
 * last. It has no Gson annotations and no logic, so callers set every field themselves.
 */
package com.client.ytkorean.netschool.module.exclusive;

public class WeekDayBean {
    private long dayTime;
    private String weekDay;
    private String monthAndDay;
    private boolean isToday;
    private boolean isLast;

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getMonthAndDay() {
        return monthAndDay;
    }

    public void setMonthAndDay(String monthAndDay) {
        this.monthAndDay = monthAndDay;
    }

    /**
     * The field isToday is read through isToday() and written through setToday.
     */
    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }
}
