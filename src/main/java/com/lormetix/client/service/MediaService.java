/*
 * Runs music playback as a bound service. The ServerStub binder exposes the IMediaService calls
 * and forwards most of them to the shared MusicControl instance. Two receivers registered in
 * onCreate connect it to the rest of the app: ControlBroadcast turns the notification's three
 * buttons into MusicControl calls, and MusicPlayBroadcast listens for play-state broadcasts.
 * showNotification builds a custom RemoteViews notification and promotes the service to the
 * foreground, and cancelNotification demotes it and removes the notification. The playing and
 * isForeground flags are the state these paths share.
 */
package com.lormetix.client.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lormetix.client.IMediaService;
import com.lormetix.client.R;
import com.lormetix.client.entity.MusicInfo;
import com.lormetix.client.ui.activity.radiostation.RadioIndexActivity;
import com.lormetix.client.utils.storage.SPStorage;

import java.util.List;

/**
 * Music Player Service
 */

public class MediaService extends Service implements IConstants {

    /**
     * One ID serves startForeground, notify and cancel, so each rebuild replaces the same
     * notification and cancel removes it.
     */
    private int notificationId = 0x001;

    private String logTag = "MediaService";

    /**
     * Set in onCreate; Android calls onCreate before onBind, so binder calls always find it
     * assigned.
     */
    private MusicControl control;

    private final IBinder binder = new ServerStub();

    /**
     * Set only by MusicPlayBroadcast. It chooses the pause button's image and decides whether that
     * button pauses or plays.
     */
    private boolean playing;

    private SPStorage storage;

    private ControlBroadcast controlReceiver;

    /**
     * Rebuilt from scratch on every showNotification call rather than updated in place.
     */
    private RemoteViews notificationViews;

    private NotificationManager notificationManager;
    private MusicPlayBroadcast musicReceiver;
    /**
     * Set when a playing broadcast carries music and cleared by cancelNotification. Paused-state
     * broadcasts refresh the notification only while it is true, so a cancelled notification is
     * not brought back by a pause.
     */
    private boolean isForeground;

    /**
     * Binder returned from onBind. Each call forwards to MusicControl, except the notification
     * calls, which act on this service.
     */
    private class ServerStub extends IMediaService.Stub {

        @Override
        public boolean pause() {
            return control.pause();
        }

        @Override
        public boolean prev() {
            return control.prev();
        }

        @Override
        public boolean next() {
            return control.next();
        }

        @Override
        public boolean playAt(int index) {
            return control.playAt(index);
        }

        @Override
        public int getDuration() {
            return control.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            return control.getCurrentPosition();
        }

        @Override
        public boolean seekToPercent(int percent) {
            return control.seekToPercent(percent);
        }

        @Override
        public void setPlaylist(List<MusicInfo> musicList) {
            control.setPlaylist(musicList);
        }

        @Override
        public List<MusicInfo> getPlaylist() {
            return control.getPlaylist();
        }

        @Override
        public int getPlayState() {
            return control.getPlayState();
        }

        @Override
        public int getBufferedPercent() {
            return control.getBufferedPercent();
        }

        @Override
        public void setIntervalSeconds(int seconds) {
            control.setIntervalSeconds(seconds);
        }

        @Override
        public void setRepeatTimes(int times) {
            control.setRepeatTimes(times);
        }

        @Override
        public int getCurrentIndex() {
            return control.getCurrentIndex();
        }

        @Override
        public void setPlayMode(int mode) {
            control.setPlayMode(mode);
        }

        @Override
        public void stop() {
            control.stop();
        }

        /**
         * The notification is removed and the service asked to stop before the player is released,
         * so the foreground state is dropped first.
         */
        @Override
        public void release() {
            removeNotification();
            stopSelf();
            control.release();

        }

        @Override
        public void setSpeed(float speed) {
            control.setSpeed(speed);
        }

        @Override
        public boolean play() {
            return control.play();
        }

        @Override
        public long getPosition() {
            return control.getPosition();
        }


        /**
         * Builds the notification from the given cover and texts; unlike the playing broadcast,
         * this path does not set isForeground.
         */
        @Override
        public void updateNowPlaying(Bitmap bitmap, String artist, String album) {
            showNotification(bitmap, artist, album);
        }

        @Override
        public void removeNotification() {
            cancelNotification();
        }

        @Override
        public boolean isDownloaded(int index) {
            return control.isDownloaded(index);
        }

        @Override
        public MusicInfo getCurrentMusic() {
            return control.getCurrentMusic();
        }

        @Override
        public MusicInfo getNextMusic() {
            return control.getNextMusic();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        control = MusicControl.getInstance(this);
        storage = new SPStorage(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from Android 8.0, and a channel must exist before
        // notifications are posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        // These three actions match the broadcasts sent by the notification buttons built in
        // showNotification.
        controlReceiver = new ControlBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lormetix.client.pause.broadcast");
        filter.addAction("com.lormetix.client.next.broadcast");
        filter.addAction("com.lormetix.client.pre.broadcast");
        registerReceiver(controlReceiver, filter);

        // Play-state updates arrive as broadcasts with this action; MusicPlayBroadcast reads the
        // state, index and track from their extras.
        musicReceiver = new MusicPlayBroadcast();
        IntentFilter musicFilter = new IntentFilter("com.lormetix.client.broadcast");
        musicFilter.addAction("com.lormetix.client.shake");
        registerReceiver(musicReceiver, musicFilter);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // The channel ID must equal the one given to the builder in showNotification. Importance
        // is high, but vibration and sound are off, so updates stay silent.
        NotificationChannel channel = new NotificationChannel("PteRadioStation", "Pte电台", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("PTE");
        channel.enableVibration(false);
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
    }

    private void showNotification(Bitmap bitmap, String artist, String album) {
        // Tapping the notification body opens RadioIndexActivity; CLEAR_TOP closes activities
        // above an existing instance in its task instead of stacking a new one.
        Intent intent = new Intent(BaseApplication.getInstance(), RadioIndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //初始化通知视图
        notificationViews = new RemoteViews(getPackageName(), R.layout.notification);
        // The button image follows the playing flag, which MusicPlayBroadcast sets before calling
        // here.
        if (playing) {
            notificationViews.setImageViewResource(R.id.iv_pause, R.mipmap.stop);
        } else {
            notificationViews.setImageViewResource(R.id.iv_pause, R.mipmap.bt_ra_play_2);
        }
        notificationViews.setTextViewText(R.id.title, artist);
        notificationViews.setTextViewText(R.id.text, album);

        // Each button sends a broadcast whose action and FLAG extra ControlBroadcast reads back: 1
        // toggles play and pause, 2 goes to the next track, 3 to the previous one. All request
        // codes are 0, but the differing actions keep the three PendingIntents distinct.
        Intent pauseIntent = new Intent("com.lormetix.client.pause.broadcast");
        pauseIntent.putExtra("FLAG", 1);
        PendingIntent pausePendingIntent = PendingIntent.getBroadcast(this, 0, pauseIntent, 0);
        notificationViews.setOnClickPendingIntent(R.id.iv_pause, pausePendingIntent);

        Intent nextIntent = new Intent("com.lormetix.client.next.broadcast");
        nextIntent.putExtra("FLAG", 2);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 0, nextIntent, 0);
        notificationViews.setOnClickPendingIntent(R.id.iv_next, nextPendingIntent);

        Intent preIntent = new Intent("com.lormetix.client.pre.broadcast");
        preIntent.putExtra("FLAG", 3);
        PendingIntent prePendingIntent = PendingIntent.getBroadcast(this, 0, preIntent, 0);
        notificationViews.setOnClickPendingIntent(R.id.iv_previous, prePendingIntent);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "PteRadioStation")

                .setContentTitle(artist)//设置标题
                .setContentText(album)//数据内容
                .setSmallIcon(R.mipmap.ic_launcher)//小图标
                .setWhen(System.currentTimeMillis())//设置通知时间
                .setVibrate(new long[]{0})
                .setLargeIcon(bitmap)//大图标
                .setContentIntent(pendingIntent)//点击通知后会发送的intent
                .setContent(notificationViews);//设置通知栏自定义视图

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0以上需要添加渠道id
            mBuilder.setChannelId("PteRadioStation");
        }
        // startForeground both promotes the service and posts the notification. The notify call
        // posts again under the same ID, so it updates rather than duplicates.
        Notification notification = mBuilder.build();
        //标记为前台服务通知
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        //使服务进入前台状态
        startForeground(notificationId, notification);//发送通知启动服务
        notificationManager.notify(notificationId, notification);//显示通知
    }

    /**
     * 关闭通知
     */
    private void cancelNotification() {
        // Clearing this stops later paused-state broadcasts from recreating the notification.
        // stopForeground(true) also removes the foreground notification.
        isForeground = false;
        stopForeground(true);
        notificationManager.cancel(notificationId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private class ControlBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing FLAG defaults to -1, which matches no case, so the broadcast is ignored.
            // For example, FLAG 1 while playing is true calls pause, and with playing false it
            // calls play.
            int flag = intent.getIntExtra("FLAG", -1);
            switch (flag) {
                case 1:
                    //pause
                    if (playing) {
                        control.pause();
                    } else {
                        control.play();
                    }
                    break;

                case 2:
                    //next
                    control.next();
                    break;

                case 3:
                    //pre
                    control.prev();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are registered in onCreate and must be unregistered here, or the service
        // context leaks them.
        if (controlReceiver != null) {
            unregisterReceiver(controlReceiver);
        }
        if (musicReceiver != null) {
            unregisterReceiver(musicReceiver);
        }
    }

    private class MusicPlayBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lormetix.client.broadcast")) {
                // A missing state reads as -1 and a missing index as 0.
                int playState = intent.getIntExtra("PLAY_STATE_NAME", -1);
                MusicInfo music = null;
                int index = intent.getIntExtra("PLAY_MUSIC_INDEX", 0);
                // The track travels as a Parcelable inside a nested Bundle under the key music.
                // Without it, no notification is shown or refreshed.
                Bundle bundle = intent.getBundleExtra("music");
                if (bundle != null) {
                    music = bundle.getParcelable("music");
                }
                switch (playState) {
                    case MusicControl.STATE_PLAYING:
                        // 正在播放
                        playing = true;
                        // Persists the current index under RADIO_LAST before the notification is
                        // updated.
                        SharedPreferenceUtil.putNotClear(context, "RADIO_LAST", index);
                        if (music != null) {
                            // Only a playing broadcast that carries a track sets isForeground,
                            // which enables later paused-state refreshes.
                            isForeground = true;
                            showNotification(null, music.getTitle(), music.getContent());
                        }
                        break;
                    // Matching does not depend on case order, so a stopped state still reaches its
                    // own case below. Every other state counts as paused and switches the button
                    // to its non-playing image.
                    default:
                        // 其他状态按暂停处理
                        playing = false;
                        if (music != null && isForeground) {
                            showNotification(null, music.getTitle(), music.getContent());
                        }
                        break;
                    case MusicControl.STATE_STOPPED:
                        // Removes the notification and clears isForeground through
                        // cancelNotification.
                        cancelNotification();
                        break;
                }
            }

        }
    }
}
