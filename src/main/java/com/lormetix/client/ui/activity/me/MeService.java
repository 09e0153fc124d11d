/*
 * Declares two Retrofit endpoints relative to the client's base URL: a GET for the user's favorite
 * types, and a POST that sends TopicPracticeBody as its request body.
 */
package com.lormetix.client.ui.activity.me;

import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.me.MyFavoriteData;
import com.lormetix.client.entity.me.TopicPracticeBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MeService {

    @GET("api/userCollect/userCollectType")
    Observable<MyFavoriteData> getUserCollectTypes();

    @POST("api/userCollect/getList")
    Observable<CateListData> getCollectList(@Body TopicPracticeBody body);



}
