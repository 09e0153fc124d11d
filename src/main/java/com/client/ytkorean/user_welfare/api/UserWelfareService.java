/*
 * Declares the Retrofit endpoints the factory calls; paths are relative to the base URL given to
 * ApiClient, and each method returns an Observable of the parsed response body.
 */
package com.client.ytkorean.user_welfare.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserWelfareService {

    @GET("api/auth/getQuestion")
    Observable<QuestionBean> getQuestion();

    /**
     * Uses the same path as getQuestion, adds id and answer as query parameters, and also maps the
     * response to QuestionBean.
     */
    @GET("api/auth/getQuestion")
    Observable<QuestionBean> answerQuestion(@Query("id") int id, @Query("answer") String answer);

    @GET("api/auth/userClick")
    Observable<BaseData> userClick();

    @GET("api/auth/userData")
    Observable<ReceiveDataBean> userData();

    /**
     * Reports where the user came back from (e.g. the welfare page after registering).
     */
    @POST("api/appActivation/saveActivationRefluxTime")
    Observable<BaseData> recordSource(@Body Map<String, String> body);
}
