/*
 * Sends each click to onSingleClick, or to onDoubleClick when it arrives within 500 ms of the
 * previous click.
 */
package com.lormetix.client.widgets;

import android.view.View;

/**
 * @description: 双击事件
 */
public class DoubleClickListener implements View.OnClickListener {
    /**
     * Static, so the timestamp is shared by every instance; a click on one view followed quickly
     * by a click on another counts as a double click.
     */
    private static long lastClickTime;
    private ClickCallBack callback;

    public DoubleClickListener(ClickCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Clicks at 0, 300 and 600 ms give single, double and double, because the time is updated
        // on every click.
        if (currentTime - lastClickTime < 500) {//双击
            if (callback != null) callback.onDoubleClick();
        } else {//单击
            if (callback != null) callback.onSingleClick();
        }
        lastClickTime = currentTime;
    }


    public interface ClickCallBack {

        void onSingleClick();

        void onDoubleClick();
    }
}
