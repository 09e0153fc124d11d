/*
 * Builds Observables for the favorites screens from a Retrofit MeService created on the base URL
 * at every call. Each Observable is composed with RxSchedulers.ioMain before it is returned, so
 * callers subscribe to it directly.
 */
package com.lormetix.client.ui.activity.me;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.me.MyFavoriteData;
import com.lormetix.client.entity.me.TopicPracticeBody;

import io.reactivex.Observable;

public class MeApiFactory {
    private static String TAG = "MeApiFactory";

    public static Observable<MyFavoriteData> getFavoriteList() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url).create(MeService.class)
                .getUserCollectTypes()
                .compose(RxSchedulers.ioMain());
    }
    public static Observable<CateListData> getCateList(TopicPracticeBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url).create(MeService.class)
                .getCollectList(body)
                .compose(RxSchedulers.ioMain());
    }


}
