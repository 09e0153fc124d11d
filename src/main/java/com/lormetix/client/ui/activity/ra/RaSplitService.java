/*
 * Retrofit endpoint declarations for the RA split feature, each returning an RxJava Observable of
 * the parsed response. They cover the paged split list, submitted recordings for a wpId, a split's
 * detail, and deleting or submitting a recording.
 */
package com.lormetix.client.ui.activity.ra;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.ra.DeleteVoiceRecordBody;
import com.lormetix.client.entity.ra.RaDetailBean;
import com.lormetix.client.entity.ra.RaSplitListBean;
import com.lormetix.client.entity.ra.RaVoiceRecordListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RaSplitService {
  //RA题分页列表
  @GET("api/postsV2/raDisassembleList")
  Observable<RaSplitListBean> getRaSplitList(@Query("page") int page, @Query("perPage") int perPage,
        @Query("isFrequency") int isFrequency, @Query("color") int color,
        @Query("keyword") String keyword, @Query("searchType") int searchType);


  //我的录音记录
  @GET("api/postsV2/submitList")
  Observable<RaVoiceRecordListBean> getSubmitList(@Query("page") int page, @Query("perPage") int perPage,
                                                  @Query("wpId") long wpId);


  //RA拆分详情
  @GET("api/postsV2/raDisassembleDetail")
  Observable<RaDetailBean> getRaDetail(@Query("wpId") long wpId);

  //删除录音
  @POST("api/postsV2/delRecord")
  Observable<BaseData> deleteRecord(@Body DeleteVoiceRecordBody deleteVoiceRecordBody);

  //录音提交
  @POST("api/postsV2/submit")
  Observable<BaseData> submitRecord(@Body RaVoiceRecordListBean.DataBean recordBean);

}
