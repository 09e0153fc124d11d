/*
 * Wraps each ExpService endpoint in a static method that returns an Observable ready to subscribe
 * to. Every method follows the same chain: get a Retrofit instance for BaseHttpUrl.BaseURL.url
 * from ApiClient, create an ExpService proxy, call the matching endpoint, then apply the shared
 * RxSchedulers.ioMain() transformer. With Retrofit's RxJava adapter the request is sent only when
 * the returned Observable is subscribed, and it is sent again for each new subscription.
 */
package com.client.ytkorean.module_experience.api;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;
import com.client.ytkorean.module_experience.module.VideoListData;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;

import io.reactivex.Observable;

public class ExpApiFactory
{

    private static String TAG = "ExpApiFactory";

    /**
     * Sends GET api/curriculum/getListInfo with no parameters, and the body is parsed into
     * ClassListInfoBeans.
     */
    public static Observable<ClassListInfoBeans> getClassListInfo()
    {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(ExpService.class)
                .getClassListInfo()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<OnlineStatusBean> getRecentlyLive()
    {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(ExpService.class)
                .getRecentlyLive()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<VideoListInfoBean> getVideoListInfo()
    {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(ExpService.class)
                .getVideoListInfo()
                .compose(RxSchedulers.ioMain());
    }


    /**
     * Also a GET with no parameters, to api/curriculum/addRecentlyLive, and the response is parsed
     * as BaseDataT.
     */
    public static Observable<BaseDataT> addRecentlyLive()
    {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(ExpService.class)
                .addRecentlyLive()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * id goes out as the id query parameter of api/curriculum/queInfo, so getPublicVideoDetail(12)
     * requests queInfo?id=12.
     */
    public static Observable<PublicVideoDetailBean> getPublicVideoDetail(int id)
    {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(ExpService.class)
                .getPublicVideoDetail(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Uses the same id query parameter, but against api/curriculum/querySuperviseListInfo, and the
     * reply's data reuses the SuperviseViewBean shape from ClassListInfoBeans.
     */
    public static Observable<SuperviseClassBean> getSuperviseList(int id)
    {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(ExpService.class)
                .getSuperviseList(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * qid is sent under the query name qid to api/curriculum/getFrequencyVideo.
     */
    public static Observable<FrequencyVideoBean> getFrequencyVideo(int qid)
    {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(ExpService.class)
                .getFrequencyVideo(qid)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Fetches one page of api/highfrequency/listInfo; page, perPage and termName become query
     * parameters of those names, so (1, 20, "verbs") gives page=1&perPage=20&termName=verbs.
     * Retrofit URL-encodes termName, and it leaves the parameter out of the URL when termName is
     * null.
     */
    public static Observable<VideoListData> getVideoList(int page, int perPage, String termName)
    {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(ExpService.class)
                .getVideoList(page, perPage, termName)
                .compose(RxSchedulers.ioMain());
    }

}
