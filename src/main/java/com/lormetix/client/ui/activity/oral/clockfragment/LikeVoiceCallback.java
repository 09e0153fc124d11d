/*
 * Handles the server reply to a like toggle on one voice answer. It casts the reply to
 * VoiceLikeData and, on code 0, writes the returned like flag into the adapter item at position,
 * moves that item's like count by one and then calls the adapter's d(). Errors reach an empty
 * handler and are dropped.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import com.lormetix.client.entity.oral.VoiceLikeData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.net.NetCallback;

import okhttp3.Call;

class LikeVoiceCallback extends NetCallback {

    /**
     * Both fields must be set before the reply arrives. A null fragment throws
     * NullPointerException as soon as the code is 0.
     */
    int position;
    RLLFragment fragment;

    @Override
    protected void onCallResponse(Object response) {
        updateLikeState((VoiceLikeData) response);
    }

    protected void updateLikeState(VoiceLikeData response) {
        if (response.getCode() == 0 && fragment.answerAdapter.h() != null
                && fragment.answerAdapter.h().size() > position) {
            ((VoiceListData.DataBean.VoiceDomainListBean) fragment.answerAdapter.g(position)).setIsLike(response.getData());
            // A data value of 0 decrements the count and any other value increments it, so a
            // likeCount of 5 becomes 4 or 6.
            if (response.getData() == 0) {
                ((VoiceListData.DataBean.VoiceDomainListBean) fragment.answerAdapter.g(position)).setLikeCount(((VoiceListData.DataBean.VoiceDomainListBean) fragment.answerAdapter.g(position)).getLikeCount() - 1);
            } else {
                ((VoiceListData.DataBean.VoiceDomainListBean) fragment.answerAdapter.g(position)).setLikeCount(((VoiceListData.DataBean.VoiceDomainListBean) fragment.answerAdapter.g(position)).getLikeCount() + 1);
            }
            fragment.answerAdapter.d();
        }
    }

    @Override
    protected void onCallError(int id, String errorMsg, Call call, Exception e) {

    }

    @Override
    protected void onAfter() {
    }

    protected LikeVoiceCallback() {
        super(false);
    }
}
