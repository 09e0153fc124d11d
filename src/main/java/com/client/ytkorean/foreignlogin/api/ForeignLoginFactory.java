/*
 * Exposes each login-module endpoint as a static method that returns an Observable. Every method
 * follows the same chain: it gets a Retrofit instance for BaseHttpUrl.BaseURL.BASE_URL from
 * ApiClient, creates a ForeignLoginService proxy, calls one service method and applies
 * RxSchedulers.ioMain(). Callers subscribe to start the request and receive the parsed response
 * type. Retrofit's RxJava observables send nothing until subscribed, and the class keeps no state
 * of its own between calls.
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
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.Observable;

/**
 * 登录相关接口工具类,具体定义在 {@link ForeignLoginService}中
 *
 */
public class ForeignLoginFactory {

    private static String TAG = "LoginApiFactory";

    /**
     * 获取验证码
     */
    public static Observable<BaseData> sendVerifyCode(GetVerifyCodeBody body) {
        // Posts the GetVerifyCodeBody to api/message/sendSms; the answer is a plain BaseData with
        // no login payload.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(ForeignLoginService.class)
                .sendSms(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 验证码登录
     */
    public static Observable<LoginData> loginByPhone(LoginByPhoneBody body) {
        // Posts the LoginByPhoneBody to api/auth/loginPhone and yields the same LoginData type as
        // the WeChat and Google logins.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(ForeignLoginService.class)
                .loginByPhone(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 微信登录
     */
    public static Observable<LoginData> loginWxClient(String accessToken) {
        // Despite the parameter name, the value is sent as the code query parameter of
        // api/auth/loginWxClient.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(ForeignLoginService.class)
                .loginWxClient(accessToken)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<LoginData> loginGoogle(String idToken) {
        // Sends the Google id token as the idtokenstr query parameter of a GET, so the token is
        // part of the request URL.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(ForeignLoginService.class)
                .loginGoogle(idToken)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 用户详情
     */
    public static Observable<UserDetailData> getUser() {
        // No user id is passed as an argument; the service method takes no parameters.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(ForeignLoginService.class)
                .getUser()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取ZoomToken
     */
    public static Observable<InterWebToken> getZoomToken() {
        // ForeignLoginActivity.showZoomToken keeps only the token string from this response type
        // and saves it in DataPreferences.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(ForeignLoginService.class)
                .getZoomToken()
                .compose(RxSchedulers.ioMain());

    }

    public static Observable<AppConfig> getAppConfig() {
        // ForeignLoginActivity.showAppConfig saves this response through AppCfgDataUtils, but only
        // when its data is non-null.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(ForeignLoginService.class)
                .getAppConfig()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<FestivalAdBean> getPrizeConfig() {
        // ForeignLoginActivity.showFestivalAd copies this response's fields into the static
        // Constants.FestivalAD holder.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(ForeignLoginService.class)
                .getPrizeConfig()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<MembersBean> getMembers() {
        // ForeignLoginActivity.showMembers reads membership flag, energy, url and end time from
        // this response type into HttpUrl statics.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(ForeignLoginService.class)
                .getMembers()
                .compose(RxSchedulers.ioMain());
    }

}
