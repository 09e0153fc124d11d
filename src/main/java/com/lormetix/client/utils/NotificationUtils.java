/*
 * Posts a local notification with a given title and text, choosing the builder by API level. On
 * Android 8.0 and later it registers a high-importance channel, then picks the tap action from the
 * app's state as reported by AppRunningUtils: an empty broadcast in the foreground, a SETTOPAPP
 * broadcast to a named receiver in the background, or a launch of InitActivity otherwise.
 * Extending ContextWrapper lets the class call getSystemService and getResources directly, and the
 * NotificationManager is fetched once and cached. Each send posts under id 1 and keeps the built
 * notification for getNotification.
 */
package com.lormetix.client.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.lormetix.client.R;
import com.lormetix.client.ui.activity.init.InitActivity;

public class NotificationUtils extends ContextWrapper {
    private NotificationManager manager;
    public final static String id = "channel_1";//通道id，-任意字符。自行设定
    public final static String name = "channel_name_1";//通道名称，-任意字符。自行设定
    private Context context;
    /**
     * Assigned by sendNotification and stays null until the first send.
     */
    public Notification notification;

    public NotificationUtils(Context context) {
        super(context);
        this.context = context;
    }

    //创建通道
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // Registering a channel whose id already exists does not add a second channel, so calling
        // this before every send is harmless.
        NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        getManager().createNotificationChannel(notificationChannel);  //向系统注册通知渠道
    }

    //获取通知管理类
    private NotificationManager getManager() {
        // Fetched on first use and cached, so every later call returns the same manager.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    //获取通知渠道的通知（需传入自定义的通知消息title和content）
    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationCompat.Builder getChannelNotification(String title, String content) {
        //  App在前台，点击通知发送空广播，不跳转页面
        if (AppRunningUtils.isRunForeground(context)) {
            // An intent with no action or component reaches no receiver, so a tap only clears the
            // notification through auto-cancel.
            Intent nullIntent = new Intent();
            // All three branches use request code 0, so an existing matching PendingIntent is updated,
            // not duplicated.
            PendingIntent nullPendingIntent = PendingIntent.getBroadcast(context, 0, nullIntent, PendingIntent.FLAG_UPDATE_CURRENT); //获取PendingIntent
            return new NotificationCompat.Builder(getApplicationContext(),id)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentIntent(nullPendingIntent);
            // App在后台，点击通知发送广播给SetTopAppReceiver
        } else if (AppRunningUtils.isRunBackground(context)) {
            Intent intent = new Intent("SETTOPAPP");
            // The explicit component sends the broadcast straight to that receiver class in this
            // app's package.
            ComponentName cn = new ComponentName("com.lormetix.client", "com.lormetix.client.ui.base.SetTopAppReceiver");
            intent.setComponent(cn);
            PendingIntent nullPendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            return new NotificationCompat.Builder(getApplicationContext(),id)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentIntent(nullPendingIntent);
        } else {   // App未运行，点击通知启动InitActivity
            Intent intent = new Intent();
            intent.setClass(context, InitActivity.class);
            // In this branch the tap starts InitActivity through getActivity rather than sending a
            // broadcast.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); //获取PendingIntent
            return new NotificationCompat.Builder(getApplicationContext(),id)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
    }

    //Android 8.0之前的版本
    @SuppressLint("NewApi")
    public Notification.Builder getNotification_25(String title, String content) {
        Intent intent = new Intent();
        // Like the foreground case, the empty intent opens nothing; this builder sets no
        // auto-cancel, so a tap leaves the notification shown.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The builder takes no channel id and uses this wrapper as its context; the large icon is
        // decoded from the launcher mipmap.
        return new Notification.Builder(this)
                .setTicker("")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setContentText(content)
                .setContentTitle(title)
                .setContentIntent(pendingIntent);
    }

    //发送通知
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void sendNotification(String title, String content) {
        // The runtime check routes 8.0 and later through the channel path, creating the channel
        // first so the channel-bound notification has a registered channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification notification = getChannelNotification(title, content).build();
            this.notification = notification;
            // The fixed id 1 makes each send replace the previously posted notification instead of
            // adding another.
            getManager().notify(1, notification);
        } else {
            Notification notification = getNotification_25(title, content).build();
            this.notification = notification;
            getManager().notify(1, notification);
        }
    }

    /**
     * Returns the notification from the latest send, or null if nothing has been sent yet.
     */
    public Notification getNotification() {
        return notification;
    }
}
