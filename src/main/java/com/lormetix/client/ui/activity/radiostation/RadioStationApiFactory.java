/*
 * Builds the radio-station network requests: each call gets a Retrofit client for the base URL,
 * creates a RadioStationService proxy from it and returns that service's Observable with
 * RxSchedulers.ioMain applied through compose. Nothing is cached between calls, and the request is
 * only sent when the caller subscribes.
 */
package com.lormetix.client.ui.activity.radiostation;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.radiostation.RadioStationHomeList;

import io.reactivex.Observable;

public class RadioStationApiFactory {
    private static String TAG = "RadioStationApiFactory";


    /**
     * The limit reaches the service as a String, passed through unchanged.
     */
    public static Observable<RadioStationHomeList> getRadioStationHomeList(String limit) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(RadioStationService.class).getRadioTypeList(limit).compose(RxSchedulers.ioMain());
    }

    /**
     * The last three arguments of getRadioList are fixed at 0 for every call; only page, limit,
     * categoryId and type vary.
     */
    public static Observable<CateListData> getRadioStationCateList(int page , int limit,long categoryId,int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(RadioStationService.class)
                .getRadioList(page,limit, categoryId, type,0,0,0).compose(RxSchedulers.ioMain());
    }

}
