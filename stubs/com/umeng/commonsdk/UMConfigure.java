// Stand-in for Umeng's SDK set-up (com.umeng.commonsdk.UMConfigure). The served jar
// (com.umeng.umsdk:common 9.4.4) has no stack map frames and fails the JVM's verifier.
// Plain: starts nothing; the device has no Umeng id.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static String getUMIDString(Context context) {
        return "";
    }
}
