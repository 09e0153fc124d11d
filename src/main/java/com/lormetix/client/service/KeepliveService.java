/*
 * Keeps a background service running through the KeepLiveManager singleton. It registers a lock
 * receiver on creation and asks the manager to go foreground on every start command. It
 * unregisters the receiver on destroy and refuses binding. START_STICKY makes the system recreate
 * it after it is killed.
 */
package com.lormetix.client.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lormetix.client.manager.KeepLiveManager;

/**
 * 保活相关
 */
public class KeepliveService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        KeepLiveManager.getInstance().registerLockReceiver((Context) this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KeepLiveManager.getInstance().startForegroundCompat(this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeepLiveManager.getInstance().unregisterLockReceiver(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
