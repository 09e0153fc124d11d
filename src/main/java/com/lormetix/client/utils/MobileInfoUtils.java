package com.lormetix.client.utils;

import android.os.Build;

/**
 * Device facts for error reports.
 */
public class MobileInfoUtils {

    /** The device maker, e.g. "Xiaomi". */
    public static String getMobileType() {
        return Build.MANUFACTURER;
    }
}
