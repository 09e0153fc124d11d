/*
 * Parses the HTTP response body into BasicPromotionData and stores it in the fragment's
 * package-private field, where HomePageFragment can read it.
 */
package com.lormetix.client.ui.fragment.homepage;

import com.rallavel.lib.frame.util.ValidateUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.entity.homepage.BasicPromotionData;
import com.lormetix.client.utils.GsonUtil;

class BasicPromotionCallback extends StringCallback {

    /**
     * Has to be assigned before a response arrives, because onSuccess dereferences it.
     */
    HomePageFragment fragment;

    @Override
    public void onSuccess(Response<String> response) {
        fragment.basicPromotionData = GsonUtil.fromJson(response.body(), BasicPromotionData.class);
        if(null != fragment.basicPromotionData){
            ValidateUtil.a(fragment.basicPromotionData.getData());
        }
    }
}
