/*
 * Handles the server reply to a sentence collect toggle for the owner fragment. On "success" it
 * flips the collection flag of the owner's current sentence, recolours the bound sentence text,
 * shows a toast, and posts SentCollectEvent with tags "activity" and "single". Any other message
 * is shown as a toast.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.graphics.Color;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.eventbus.SentCollectEvent;
import com.lormetix.client.utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;

class CollectToggleCallback extends StringCallback {
    /**
     * Must be set before the reply arrives. Its sentence data, currentPosition, bound text view
     * and messages are all read here.
     */
    AllMessageListenFragment owner;

    @Override
    public void onSuccess(Response<String> response) {
        BaseData collectSituation = GsonUtil.fromJson(response.body(), BaseData.class);
        if ("success".equals(collectSituation.getMsg())) {
            // A missing or empty sentence list ends the callback without a toast.
            if (owner.sectionData == null || owner.sectionData.getData() == null || owner.sectionData.getData().getOriginalList() == null || owner.sectionData.getData().getOriginalList().size() <= 0) {
                return;
            }
            int collectState = 0;//0 未收藏，1 收藏成功
            // Flag 1 becomes 0 with blue text. Any other value becomes 1 with orange text and is
            // reported as state 1.
            if (owner.sectionData.getData().getOriginalList().get(owner.currentPosition).getIsCollection() == 1) {
                owner.sectionData.getData().getOriginalList().get(owner.currentPosition).setIsCollection(0);
                owner.originalTextView.setTextColor(Color.parseColor("#1966ff"));
                owner.showToast(owner.cancelCollectMsg);
            } else {
                owner.sectionData.getData().getOriginalList().get(owner.currentPosition).setIsCollection(1);
                owner.originalTextView.setTextColor(Color.parseColor("#f27318"));
                owner.showToast(owner.collectSuccessMsg);
                collectState = 1;
            }
            SentCollectEvent sentCollectEvent = new SentCollectEvent("activity", owner.currentPosition, collectState);
            EventBus.getDefault().post(sentCollectEvent);
            SentCollectEvent sentCollectEvent2 = new SentCollectEvent("single", owner.currentPosition, collectState);
            EventBus.getDefault().post(sentCollectEvent2);
        } else {
            owner.showToast(collectSituation.getMsg());
        }
    }
}
