package com.lormetix.client.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives each screen a context in the language the user chose.
 */
public class LanguageUtils {

    /** The context with the chosen language; unchanged when none is chosen. */
    public static Context wrapContext(Context context) {
        Locale locale = ChangeLanguageHelper.getLocale(SPLanguageUtil.getInstance(context).getSelectLanguage());
        if (locale == null) {
            return context;
        }
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
