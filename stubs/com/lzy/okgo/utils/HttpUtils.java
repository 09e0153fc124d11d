// Stand-in for OkGo 3.x's com.lzy.okgo.utils.HttpUtils (not served): runs work on the main looper,
// where OkGo delivers its callbacks.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {
    private static Handler handler;

    private static synchronized Handler mainHandler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    /** Posts the runnable to the main thread, whatever thread calls it. */
    public static void runOnUiThread(Runnable runnable) {
        mainHandler().post(runnable);
    }
}
