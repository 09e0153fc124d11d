package com.client.ytkorean.module_experience.api;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;
import com.client.ytkorean.module_experience.module.VideoListData;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 服务的api接口
 */
public interface ExpService
{
    /**
     *  试听课程列表
     *
     * @return ClassListInfoBeans
     */

    @GET("api/curriculum/getListInfo")
    Observable<ClassListInfoBeans> getClassListInfo();

    /**
     *  最近的在线直播课程信息
     *
     * @return OnlineStatusBean
     */

    @GET("api/curriculum/queryRecentlyLive")
    Observable<OnlineStatusBean> getRecentlyLive();
    /**
     *  视频的列表信息
     *
     * @return VideoListInfoBean
     */

    @GET("api/curriculum/getVideoListInfo")
    Observable<VideoListInfoBean> getVideoListInfo();
    /**
     *  记录该直播
     *
     * @return BaseDataT
     */

    @GET("api/curriculum/addRecentlyLive")
    Observable<BaseDataT> addRecentlyLive();
    /**
     *  获取公用视频的详情信息
     *
     * @return PublicVideoDetailBean
     */

    @GET("api/curriculum/queInfo")
    Observable<PublicVideoDetailBean> getPublicVideoDetail(@Query("id") int id);

    /**
     * 获取监督Bean 描述
     */
    @GET("api/curriculum/querySuperviseListInfo")
    Observable<SuperviseClassBean> getSuperviseList(@Query("id") int id);

    /**
     * 获取高频视频的详情
     *
     * @return FrequencyVideoBean
     */
    @GET("api/curriculum/getFrequencyVideo")
    Observable<FrequencyVideoBean> getFrequencyVideo(@Query("qid") int qid);

    /**
     * 全部高频展示
     */

    @GET("api/highfrequency/listInfo")
    Observable<VideoListData> getVideoList(
            @Query("page") int page,
            @Query("perPage") int per_page,
            @Query("termName") String termName
    );

}
