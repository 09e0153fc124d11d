/*
 * Posts a reminder notification whose title and text come from string resources each time the
 * broadcast is received.
 */
package com.lormetix.client.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lormetix.client.R;
import com.lormetix.client.utils.NotificationUtils;

public class PostAlarmReceiver extends BroadcastReceiver {
    private String TAG = "PostAlarmReceiver";

    private String title;
    private String content;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive: 2333");
        // Both fields are reassigned on every receive, so nothing carries over between broadcasts.
        title = context.getResources().getString(R.string.Learning_to_remind);
        content = context.getResources().getString(R.string.break_up_today);
        NotificationUtils notificationUtils = new NotificationUtils(context);
        notificationUtils.sendNotification(title, content);
        context.getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
    }

}
