/*
 * Writes log lines to android.util.Log only while ConfigurationUtil reports debug enabled;
 * logError is the only public entry point.
 */
package com.client.ytkorean.library_base.widgets.frame.util;

import android.util.Log;

public class LogUtil {

    /**
     * 常规ERROR等级的日志
     * @param tag 标签
     * @param msg 日志文本
     */
    public static void logError(String tag, String msg) {
        logWithLevel(Log.ERROR, tag, msg);
    }

    private static void logWithLevel(int level, String tag, String msg) {
        // With debug off, every level is dropped before the switch.
        if (ConfigurationUtil.isDebugEnabled()) {
            // Levels other than these five print nothing.
            switch (level) {
                case Log.DEBUG:
                    Log.d(tag, msg);
                    break;
                case Log.WARN:
                    Log.w(tag, msg);
                    break;
                case Log.INFO:
                    Log.i(tag, msg);
                    break;
                case Log.ERROR:
                    Log.e(tag, msg);
                    break;
                case Log.VERBOSE:
                    Log.v(tag, msg);
                    break;
            }
        }
    }
}
