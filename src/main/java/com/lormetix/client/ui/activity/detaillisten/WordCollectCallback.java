/*
 * Handles the reply to a word collect toggle. On "success" it flips the isColeection flag of
 * wordPhonetic and, when the owner holds word popup views, updates their label and icon. A
 * non-success message is shown as a toast, and a body that parses to null is ignored.
 */
package com.lormetix.client.ui.activity.detaillisten;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.utils.GsonUtil;

class WordCollectCallback extends StringCallback {
    /**
     * Its flag is read and flipped on success, so it must be set before the reply arrives.
     */
    WordPhonetic wordPhonetic;
    AllMessageListenFragment owner;

    @Override
    public void onSuccess(Response<String> response) {
        BaseData collectSituation = GsonUtil.fromJson(response.body(), BaseData.class);
        if (collectSituation != null) {
            if ("success".equals(collectSituation.getMsg())) {
                if (wordPhonetic.getData().getIsColeection() == 1) {
                    wordPhonetic.getData().setIsColeection(0);
                    // collectWordText only shows that a popup was opened once; the icon is assumed
                    // to be set with it.
                    if (owner.collectWordText != null) {
                        owner.collectWordText.setText(R.string.Collect_words);
                        owner.collectWordIcon.setImageResource(R.drawable.mark_word190505);
                    }
                    owner.showToast(owner.cancelCollectMsg);
                } else {
                    wordPhonetic.getData().setIsColeection(1);
                    if (owner.collectWordText != null) {
                        owner.collectWordText.setText(R.string.Collected2);
                        owner.collectWordIcon.setImageResource(R.drawable.mark_success190505);
                    }
                    owner.showToast(owner.collectSuccessMsg);
                }
            } else {
                owner.showToast(collectSituation.getMsg());
            }
        }
    }
}
