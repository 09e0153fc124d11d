// Stand-in for the cloud app runtime's script console (io.dcloud.uts.console, uni-app offline SDK,
// not served): writes to the Android log.
package io.dcloud.uts;

import android.util.Log;

public class console {

    private static final String TAG = "console";

    public static void log(Object... args) {
        Log.i(TAG, join(args));
    }

    public static void error(Object... args) {
        Log.e(TAG, join(args));
    }

    private static String join(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        return sb.toString();
    }
}
