package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device ids.
 */
public class DeviceIdUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
