/*
 * Declares the Retrofit endpoints that the login module calls, each returning an RxJava Observable
 * of the parsed response. Paths are relative and resolve against the base URL of the Retrofit
 * instance that creates the proxy. The two POST methods send their argument as the request body.
 * Each GET takes at most one query parameter.
 */
package com.client.ytkorean.foreignlogin.api;

import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.LoginData;
import com.client.ytkorean.library_base.module.MembersBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * ForeignLoginFactory creates a proxy of this interface for every call, always against BASE_URL.
 */
public interface ForeignLoginService {
    /**
     * 获取验证码
     */
    @POST("api/message/sendSms")
    Observable<BaseData> sendSms(@Body GetVerifyCodeBody body);

    /**
     * 验证码登录
     */
    @POST("api/auth/loginPhone")
    Observable<LoginData> loginByPhone(@Body LoginByPhoneBody body);

    /**
     * The id token travels as the idtokenstr query value rather than in a body, so it appears in
     * the request URL.
     */
    @GET("api/auth/loginGoogle")
    Observable<LoginData> loginGoogle(@Query("idtokenstr") String idTokenstr);

    /**
     * 获取用户详情
     */
    @GET("api/auth/getUser")
    Observable<UserDetailData> getUser();

    /**
     * 获取ZoomToken
     */
    @GET("api/auth/getZoomToken")
    Observable<InterWebToken> getZoomToken();

    /**
     * 微信登录
     */
    @GET("api/auth/loginWxClient")
    Observable<LoginData> loginWxClient(@Query("code") String code);

    /**
     * 获取公开配置
     */
    @GET("api/appIndex/appCfg")
    Observable<AppConfig> getAppConfig();

    /**
     * 获取奖品配置
     */
    @GET("api/prize/prizeCfg")
    Observable<FestivalAdBean> getPrizeConfig();

    /**
     * 获取会员信息
     */
    @GET("api/members/getByUserId")
    Observable<MembersBean> getMembers();

}
