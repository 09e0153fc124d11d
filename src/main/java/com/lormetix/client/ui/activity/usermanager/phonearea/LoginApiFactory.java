/*
 * Builds the country-code request: a Retrofit proxy of LoginService on the base URL with
 * RxSchedulers.ioMain() applied, returned for the caller to subscribe.
 */
package com.lormetix.client.ui.activity.usermanager.phonearea;

import com.client.ytkorean.library_base.module.LoginCountryBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.Observable;

public class LoginApiFactory {

    private static String tag = LoginApiFactory.class.getSimpleName();

    /**
     * 获取国家码列表
     */
    public static Observable<LoginCountryBean> getCountryList() {
        // A new proxy is created on each call, and no request goes out until the returned
        // Observable is subscribed.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(LoginService.class).getCountryList()
                .compose(RxSchedulers.ioMain());
    }

}
