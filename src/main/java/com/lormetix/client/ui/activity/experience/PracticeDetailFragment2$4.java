/*
 * Network callback that reports the result of a collect or uncollect request through the owning
 * fragment. The `code` field decides which toast and icon appear, not the response body. On error,
 * the message passed to `onCallError` is shown as a toast.
 */
package com.lormetix.client.ui.activity.experience;

import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.net.NetCallback;

import okhttp3.Call;

class PracticeDetailFragment2$4 extends NetCallback {
    /**
     * Must be set, together with `fragment`, before the response arrives. A value of 1 shows the
     * collect-success toast and yellow icon; any other value shows the cancel toast and grey icon.
     */
    int code;
    PracticeDetailFragment2 fragment;

    @Override
    protected void onCallResponse(Object o) {
        showCollectResult((BaseData) o);
    }

    protected void showCollectResult(BaseData result) {
        if (code == 1) {
            fragment.showToast(fragment.collectSuccessMsg);
            fragment.ivCollect.setImageResource(R.drawable.collect_yellow20190730);
        } else {
            fragment.showToast(fragment.cancelCollectMsg);
            fragment.ivCollect.setImageResource(R.drawable.collect_grey20190730);
        }
    }

    @Override
    protected void onCallError(int errorCode, String msg, Call call, Exception e) {
        fragment.showToast(msg);
    }

    @Override
    protected void onAfter() {

    }

    protected PracticeDetailFragment2$4() {
        super(false);
    }
}
