package com.lormetix.client.utils;

import android.os.CountDownTimer;

/**
 * Count-down for recording and preparation times: onTick every interval, onFinish at the end.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
