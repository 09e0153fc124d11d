package com.client.ytkorean.library_base.widgets.frame.util;

/**
 * Base64 for API levels without java.util.Base64.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
