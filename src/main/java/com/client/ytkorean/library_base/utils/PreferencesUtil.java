package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings in the app's default preferences (the file SharedPreferenceUtil uses).
 */
public class PreferencesUtil {

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .edit().putString(key, value).apply();
    }
}
