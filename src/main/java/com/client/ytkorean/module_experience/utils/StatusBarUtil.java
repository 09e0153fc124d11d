package com.client.ytkorean.module_experience.utils;

import android.app.Activity;
import android.content.Context;

/**
 * The library's status bar helper, under the module's name, with the names the screens use for
 * a transparent bar the page draws under.
 */
public class StatusBarUtil extends com.client.ytkorean.library_base.utils.StatusBarUtil {

    public static void setTransparent(Activity activity) {
        setImmersionMode(activity);
    }

    public static void setImmersive(Activity activity) {
        setImmersionMode(activity);
    }

    /** As setTransparent, for a context that is a screen (does nothing otherwise). */
    public static void initStatusBar(Context context) {
        if (context instanceof Activity) {
            setImmersionMode((Activity) context);
        }
    }
}
