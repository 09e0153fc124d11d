/*
 * A lazily created singleton wraps a private preferences file that holds one int, the chosen
 * language code. Reads default to 0, and writes use apply().
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the UI language the user chose: 0 none yet (follow the system), 1 Simplified Chinese,
 * 2 English.
 */
public class SPLanguageUtil {

    private static final String PREFS_NAME = "language_setting";
    private static final String KEY_SELECT_LANGUAGE = "select_language";

    private static SPLanguageUtil instance;
    private final SharedPreferences preferences;

    private SPLanguageUtil(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext() returns null.
        preferences = (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPLanguageUtil getInstance(Context context) {
        // Only the first call's context is used, and later contexts are ignored for the rest of
        // the process.
        if (instance == null) {
            instance = new SPLanguageUtil(context);
        }
        return instance;
    }

    public int getSelectLanguage() {
        return preferences.getInt(KEY_SELECT_LANGUAGE, 0);
    }

    public void saveLanguage(int language) {
        preferences.edit().putInt(KEY_SELECT_LANGUAGE, language).apply();
    }
}
