package com.lormetix.client.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lormetix.client.AppContext;

import java.util.Locale;

/**
 * The app's UI language: 1 Simplified Chinese, 2 English, else the system language.
 */
public class ChangeLanguageHelper {

    public static final int LANGUAGE_CHINESE = 1;
    public static final int LANGUAGE_ENGLISH = 2;

    /** True when the app shows Chinese (chosen, or the system language when nothing is chosen). */
    public static boolean getDefaultLanguage() {
        Context context = AppContext.getInstance();
        int selected = context == null ? 0 : SPLanguageUtil.getInstance(context).getSelectLanguage();
        if (selected == LANGUAGE_CHINESE) {
            return true;
        }
        if (selected == LANGUAGE_ENGLISH) {
            return false;
        }
        return "zh".equals(Resources.getSystem().getConfiguration().locale.getLanguage());
    }

    /** Stores the choice and applies it to the app's resources; screens pick it up when recreated. */
    public static void changeLanguage(Context context, int language) {
        SPLanguageUtil.getInstance(context).saveLanguage(language);
        Locale locale = getLocale(language);
        if (locale == null) {
            return;
        }
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        updateResources(context.getApplicationContext().getResources(), locale);
    }

    /** The locale of a language choice, null for "follow the system". */
    static Locale getLocale(int language) {
        if (language == LANGUAGE_CHINESE) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if (language == LANGUAGE_ENGLISH) {
            return Locale.ENGLISH;
        }
        return null;
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
