package com.client.ytkorean.user_welfare.utils;

import android.app.Activity;

/**
 * The library's status bar helper, under the welfare module's name.
 */
public class StatusBarUtil extends com.client.ytkorean.library_base.utils.StatusBarUtil {

    /** The bar's colour, with dark icons when light is set. */
    public static void setStatusBar(Activity activity, boolean light, int color) {
        setStatusBarColor(activity, light, color);
    }
}
