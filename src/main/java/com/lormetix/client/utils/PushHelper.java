/*
 * Registers the device with the push agent through the application context and only logs the
 * outcome.
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Registers the device with the push service once the user has accepted the privacy policy.
 */
public class PushHelper {

    private static final String TAG = "PushHelper";

    public static void init(Context context) {
        // Nothing is returned or stored, so the device token or the failure code appears only in
        // the log through this callback.
        PushAgent.getInstance(context.getApplicationContext()).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "push register failed: " + errCode + " " + errDesc);
            }
        });
    }
}
