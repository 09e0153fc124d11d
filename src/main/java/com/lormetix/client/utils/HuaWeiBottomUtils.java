package com.lormetix.client.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Height of the on-screen navigation bar, so bottom popups sit above it.
 */
public class HuaWeiBottomUtils {

    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
