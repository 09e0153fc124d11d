/*
 * Each method builds a Retrofit client for BaseHttpUrl.BaseURL.url, creates a UserWelfareService
 * proxy, calls one endpoint and applies the shared RxSchedulers.ioMain transformer before
 * returning the Observable. No request is sent until a caller subscribes, and the class keeps no
 * state between calls.
 */
package com.client.ytkorean.user_welfare.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import java.util.Collections;

import io.reactivex.Observable;

public class UserWelfareFactory {

    private static String TAG = "UserWelfareFactory";

    public static Observable<QuestionBean> fetchQuestion() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url).create(UserWelfareService.class)
                .getQuestion().compose(RxSchedulers.ioMain());
    }

    /**
     * The id and answer go out as query parameters, and the reply is parsed as a QuestionBean, the
     * same type fetchQuestion yields.
     */
    public static Observable<QuestionBean> fetchAnswer(int id, String answer) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url).create(UserWelfareService.class)
                .answerQuestion(id, answer).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> fetchUserClick() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url).create(UserWelfareService.class)
                .userClick().compose(RxSchedulers.ioMain());
    }

    public static Observable<ReceiveDataBean> fetchUserData() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url).create(UserWelfareService.class)
                .userData().compose(RxSchedulers.ioMain());
    }

    /**
     * The source string is sent as the request body under the single key "source"; the map from
     * singletonMap cannot be changed afterwards.
     */
    public static Observable<BaseData> recordSource(String source) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url).create(UserWelfareService.class)
                .recordSource(Collections.singletonMap("source", source)).compose(RxSchedulers.ioMain());
    }
}
