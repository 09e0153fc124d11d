/*
 * Parses a successful string response into BasicPromotionData and writes it straight into the
 * given PracticeFragment's promotionData field.
 */
package com.lormetix.client.ui.fragment.practice;

import com.rallavel.lib.frame.util.ValidateUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.entity.homepage.BasicPromotionData;
import com.lormetix.client.utils.GsonUtil;

class PromotionDataCallback extends StringCallback {
    /**
     * Holds the fragment for as long as the request holds this callback.
     */
    PracticeFragment fragment;

    PromotionDataCallback(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<String> response) {
        // A body GsonUtil cannot map leaves promotionData null.
        fragment.promotionData = GsonUtil.fromJson(response.body(), BasicPromotionData.class);
        if (fragment.promotionData != null) {
            ValidateUtil.isCollectionNotEmpty(fragment.promotionData.getData());

        }
    }
}
