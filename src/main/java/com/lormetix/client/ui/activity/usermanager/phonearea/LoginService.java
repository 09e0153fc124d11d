/*
 * Retrofit endpoint for the country-code list: a POST with no body, whose path is resolved against
 * the base URL that LoginApiFactory supplies.
 */
package com.lormetix.client.ui.activity.usermanager.phonearea;

import com.client.ytkorean.library_base.module.LoginCountryBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface LoginService {

    /**
     * 获取全球国家码
     */
    @POST("api/message/countryList")
    Observable<LoginCountryBean> getCountryList();

}
