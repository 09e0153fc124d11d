package com.client.ytkorean.library_base.base;

import com.client.ytkorean.library_base.module.WxConfigBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The library's own Retrofit service.
 */
public interface BaseService {

    /** The WeChat jump (mini program / official account) config of a scene. */
    @GET("api/appIndex/wxJumpConfig")
    Observable<WxConfigBean> getProgramConfig(@Query("location") String scene);
}
