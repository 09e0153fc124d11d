/*
 * Writes debug and error messages to the Android log under one fixed tag, the error form adding
 * the throwable's stack trace.
 */
package com.lormetix.client.nicevideoplayer;

import android.util.Log;

public class LogUtil {

    public static void logDebug(String information) {
        Log.d("NiceVideoPlayer", information);
    }

    public static void logError(String information, Throwable ex) {
        Log.e("NiceVideoPlayer", information, ex);
    }
}
