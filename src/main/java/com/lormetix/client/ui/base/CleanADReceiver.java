/*
 * On each broadcast, resets "learnTime" to 0 in the "data" preferences and deletes every stored
 * ClockSavaData row. It then advances a "day" counter that wraps: at 3 it returns to 0 and sets
 * "isshow" to true.
 */
package com.lormetix.client.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lormetix.client.database.ClockSavaDataDao;
import com.lormetix.client.database.DaoUtil;

/**
 * 重置学习时长，清空打卡数据，并更新天数计数。
 */

public class CleanADReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = context.getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS);
        preferences.edit().putInt("learnTime", 0).commit();
        ClockSavaDataDao dao =  DaoUtil.INSTANCE.getDaoSession().getClockSavaDataDao();
        if (dao != null && dao.loadAll() != null && dao.loadAll().size() > 0) {
            dao.deleteAll();
        }

        // Example: a stored day of 2 becomes 3; on the next broadcast, 3 becomes 0 and isshow
        // becomes true. With no stored key, this check reads 0, and the else branch reads -1,
        // writing 0.
        if (preferences.getInt("day", 0) == 3) {
            preferences.edit().putInt("day", 0).commit();
            preferences.edit().putBoolean("isshow", true).commit();
        } else {
            int day = preferences.getInt("day", -1);
            preferences.edit().putInt("day", day + 1).commit();
        }
    }
}
