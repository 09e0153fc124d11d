/*
 * Reads and writes typed values in two preference stores that differ only in file: the default one
 * and a private NotClear file. Each put and get pair shares write and read, which choose the
 * SharedPreferences call from the runtime type of the value or default. Both stores are opened on
 * the application context, so any Context can be passed.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Key/value storage: the app's default preferences, plus a second file for values that must
 * survive a logout ("NotClear").
 */
public class SharedPreferenceUtil {

    private static final String NOT_CLEAR_FILE = "share_data_not_clear";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    private static SharedPreferences notClear(Context context) {
        return context.getApplicationContext().getSharedPreferences(NOT_CLEAR_FILE, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Boolean, Float or Long; anything else as its text. */
    public static void put(Context context, String key, Object value) {
        write(prefs(context), key, value);
    }

    /** The value under key, of the type of defaultValue; defaultValue when absent. */
    public static Object get(Context context, String key, Object defaultValue) {
        return read(prefs(context), key, defaultValue);
    }

    public static void putNotClear(Context context, String key, Object value) {
        write(notClear(context), key, value);
    }

    public static Object getNotClear(Context context, String key, Object defaultValue) {
        return read(notClear(context), key, defaultValue);
    }

    private static void write(SharedPreferences sp, String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // Checks run Integer, Boolean, Float, Long; a Double or any other object falls to the
        // string branch, so 1.5d is stored as the text "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply commits to memory at once and writes to disk in the background, without reporting
        // a failure.
        editor.apply();
    }

    private static Object read(SharedPreferences sp, String key, Object defaultValue) {
        // The default's type must match what was stored: after put(ctx, "n", 3), get(ctx, "n", 0)
        // gives 3, but get(ctx, "n", "0") reads it as a String and SharedPreferences throws
        // ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
