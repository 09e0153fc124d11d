/*
 * Builds a request for the program config of a given scene, choosing the base URL by
 * BaseApplication.testMode.
 */
package com.client.ytkorean.library_base.base;

import com.client.ytkorean.library_base.module.WxConfigBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.Observable;
import retrofit2.Retrofit;

public class BaseApiFactory {

    public static Observable<WxConfigBean> requestWxConfig(String scene) {

        Retrofit retrofit = null;
        // Test mode targets NetSchoolHttpUrl's base URL; any other mode uses BaseHttpUrl's.
        if (BaseApplication.testMode) {
             retrofit = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.url);
        } else {
            retrofit = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url);
        }
        // Returns a Retrofit Observable, so no request is sent until a caller subscribes.
        return retrofit.create(BaseService.class)
                .getProgramConfig(scene)
                .compose(RxSchedulers.ioMain());
    }

}
