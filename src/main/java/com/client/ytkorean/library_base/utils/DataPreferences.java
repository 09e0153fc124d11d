package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * The app's own stored settings: privacy consent, device ids, the online-course token and the
 * timer of the next course.
 */
public class DataPreferences {

    private static final String FILE = "data_preferences";
    /** The course timer ticks every second within this time before the next course. */
    private static final long SECOND_TICK_WINDOW = 60 * 60 * 1000L;

    private static DataPreferences instance;
    private final SharedPreferences sp;

    private DataPreferences(Context context) {
        sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized DataPreferences getInstance() {
        if (instance == null) {
            instance = new DataPreferences(BaseApplication.getInstance());
        }
        return instance;
    }

    /** True once the user agreed to the privacy policy. */
    public boolean getUserPolicy() {
        return sp.getBoolean("userPolicy", false);
    }

    public void setUserPolicy(boolean agreed) {
        sp.edit().putBoolean("userPolicy", agreed).apply();
    }

    public String getOaid() {
        return sp.getString("oaid", "");
    }

    public String getUserAgent() {
        return sp.getString("userAgent", "");
    }

    public String getCourseSchoolToken() {
        return sp.getString("courseSchoolToken", "");
    }

    public void setCourseSchoolToken(String token) {
        sp.edit().putString("courseSchoolToken", token).apply();
    }

    /** Start time of the user's next course; 0 when none. */
    public long getCourseLatelyTime() {
        return sp.getLong("courseLatelyTime", 0);
    }

    public void setCourseLatelyTime(long time) {
        sp.edit().putLong("courseLatelyTime", time).apply();
    }

    /** Delay of the course timer in ms. */
    public long getCourseIntervalTime() {
        return sp.getLong("courseIntervalTime", 60 * 1000L);
    }

    /**
     * Sets the course timer's delay from the next course's start: every second within the last
     * hour before it, otherwise every minute.
     */
    public void setCourseIntervalTime() {
        long lately = getCourseLatelyTime();
        long remaining = lately - System.currentTimeMillis();
        long interval = lately != 0 && remaining > 0 && remaining < SECOND_TICK_WINDOW ? 1000L : 60 * 1000L;
        sp.edit().putLong("courseIntervalTime", interval).apply();
    }

    public boolean isOpenGuideOne() {
        return sp.getBoolean("openGuideOne", false);
    }

    public void setOpenGuideOne(boolean open) {
        sp.edit().putBoolean("openGuideOne", open).apply();
    }

    public boolean isOpenGuideTwo() {
        return sp.getBoolean("openGuideTwo", false);
    }

    public void setOpenGuideTwo(boolean open) {
        sp.edit().putBoolean("openGuideTwo", open).apply();
    }
}
