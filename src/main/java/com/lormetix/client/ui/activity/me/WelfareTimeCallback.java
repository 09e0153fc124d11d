/*
 * Turns the welfare time response into whole days and writes the result into the activity's tvDay;
 * errors and completion do nothing.
 */
package com.lormetix.client.ui.activity.me;

import com.lormetix.client.entity.me.WelfareTimeData;
import com.lormetix.client.net.NetCallback;

import okhttp3.Call;

class WelfareTimeCallback extends NetCallback<WelfareTimeData> {

    protected WelfareTimeCallback() {
        super(false);
    }

    @Override
    protected void onCallResponse(WelfareTimeData data) {
            showRemainingDays(data);
    }

    protected void showRemainingDays(WelfareTimeData data) {
        WelfareTimeData.DataBean dataBean = data.getData();
        if (dataBean != null) {
            int remainHour = dataBean.getTotalTime();
            // Integer division drops partial days: 50 hours shows 2, and 23 hours shows 0.
            int remainDay = remainHour / 24;
            activity.tvDay.setText(String.valueOf(remainDay));
        }
    }

    @Override
    protected void onAfter() {

    }

    @Override
    protected void onCallError(int code, String msg, Call call, Exception e) {

    }

    WelfareActivity1 activity;
}
