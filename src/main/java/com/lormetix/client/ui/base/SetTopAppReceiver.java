/*
 * Brings the app to the front when the broadcast arrives, or starts InitActivity when the helper
 * reports the package missing.
 */
package com.lormetix.client.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lormetix.client.ui.activity.init.InitActivity;
import com.lormetix.client.utils.SystemHelper;

public class SetTopAppReceiver extends BroadcastReceiver {

    private String TAG = "SetTopAppReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (SystemHelper.appIsExist(context, context.getPackageName()))
            SystemHelper.setTopApp(context);
        else {
            // The received intent is reused with its extras; a receiver context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent.setClass(context, InitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }


    }


}
