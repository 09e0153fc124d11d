/*
 * Handles the welfare config response for a WelfareActivity1 and, when requestTeamQr is set,
 * continues into requestTeamQrCode; on error it closes the activity's loading dialog.
 */
package com.lormetix.client.ui.activity.me;

import com.lormetix.client.entity.me.WelfareConfigData;
import com.lormetix.client.net.NetCallback;

import okhttp3.Call;

class WelfareConfigCallback extends NetCallback<WelfareConfigData> {

    protected WelfareConfigCallback() {
        super(false);
    }

    @Override
    protected void onCallResponse(WelfareConfigData data) {
        onConfigLoaded(data);
    }

    protected void onConfigLoaded(WelfareConfigData data) {
        WelfareConfigData.DataBean configData = data.getData();
        if (configData != null) {
            configData.getWelfarePic();
            // Both fields must be set before the response arrives; with requestTeamQr false the
            // chain stops here.
            if (!requestTeamQr) {
                return;
            }
            activity.requestTeamQrCode();
        }
    }

    @Override
    protected void onAfter() {
    }

    @Override
    protected void onCallError(int code, String msg, Call call, Exception e) {
        activity.loadingDialog.dismiss();
    }

    boolean requestTeamQr;
    WelfareActivity1 activity;
}
