/*
 * Retrofit interface with two GET endpoints that return RxJava Observables: radio types filtered
 * by parentQuestion, and one page of radios. Each argument becomes the query parameter named in
 * its @Query, so pageSize is sent as perPage and cateId as categories; for example, page 2,
 * pageSize 20 and cateId 7 give page=2&perPage=20&categories=7 plus the four int flags.
 */
package com.lormetix.client.ui.activity.radiostation;

import com.lormetix.client.entity.experience.CateListData;
import com.lormetix.client.entity.radiostation.RadioStationHomeList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RadioStationService {

  @GET("api/postsV2/radioTypeList")
  Observable<RadioStationHomeList> getRadioTypeList(
      @Query(value = "parentQuestion") String parentQuestion
  );

  /**
   * 获取电台列表
   *
   * @param page 分页
   * @param pageSize 每页数量
   * @param cateId cateId
   */
  @GET("api/postsV2/radioList")
  Observable<CateListData> getRadioList(
      @Query(value = "page") int page,
      @Query(value = "perPage") int pageSize,
      @Query(value = "categories") long cateId,
      @Query(value = "type") int type,
      @Query(value = "isReal") int isReal,
      @Query(value = "color") int color,
      @Query(value = "isFull") int isFull

  );

}
