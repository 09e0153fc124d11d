/*
 * Retrofit interface describing the study-plan HTTP endpoints, each returned as an RxJava
 * Observable of its response bean. Paths are relative, so they resolve against the base URL of
 * whichever Retrofit instance creates the service.
 */
package com.lormetix.client.ui.activity.plan;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.netbody.AddPlanBody;
import com.lormetix.client.entity.plan.MonthStudyBean;
import com.lormetix.client.entity.plan.PlanPracticeBean;
import com.lormetix.client.entity.plan.SearchResultBean;
import com.lormetix.client.entity.plan.SuggestBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserPlanService {

    @GET("api/study/getStrategyList")
    Observable<SuggestBean> getStrategyList();

    /**
     * type is sent as a query parameter, e.g. type=2 yields api/study/studyDetail?type=2.
     */
    @GET("api/study/studyDetail")
    Observable<PlanPracticeBean> getStudyDetail(@Query("type") int type);

    @POST("api/study/addOrUpdStudyPlan")
    Observable<BaseData> addOrUpdateStudyPlan(@Body AddPlanBody  addPlanBody);

    @GET("api/study/studyMonthDetail")
    Observable<MonthStudyBean> getStudyMonthDetail();

    /**
     * Although it fetches totals, this is a POST that sends the AddPlanBody as the request body
     * through the Retrofit converter.
     */
    @POST("api/study/getStudyTotal")
    Observable<SearchResultBean> getStudyTotal(@Body AddPlanBody  addPlanBody);
}
