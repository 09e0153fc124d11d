/*
 * Handles the server reply to a voice modification: code 0 passes position to the adapter's f(),
 * any other code shows a failure toast, and errors reach an empty handler, so nothing is shown for
 * them.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.net.NetCallback;

import okhttp3.Call;

class ModifyVoiceCallback extends NetCallback {

    int position;
    RLLFragment fragment;

    @Override
    protected void onCallResponse(Object response) {
        onModifyResult((BaseData) response);
    }

    @Override
    protected void onCallError(int id, String errorMsg, Call call, Exception e) {

    }

    protected void onModifyResult(BaseData response) {
        if (response.getCode() == 0) {
            //修改成功
            fragment.answerAdapter.f(position);
        } else {
            fragment.showToast("修改失败");
        }
    }

    @Override
    protected void onAfter() {
    }

    protected ModifyVoiceCallback() {
        super(false);
    }
}
