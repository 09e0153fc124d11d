/*
 * Wraps each plan endpoint of UserPlanService in an RxJava Observable. Every method builds a
 * Retrofit client on BaseHttpUrl.BaseURL.url, creates the service, calls one endpoint and applies
 * RxSchedulers.ioMain. Nothing is sent until a caller subscribes, and no state is kept between
 * calls.
 */
package com.lormetix.client.ui.activity.plan;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.netbody.AddPlanBody;
import com.lormetix.client.entity.plan.MonthStudyBean;
import com.lormetix.client.entity.plan.PlanPracticeBean;
import com.lormetix.client.entity.plan.SearchResultBean;
import com.lormetix.client.entity.plan.SuggestBean;

import io.reactivex.Observable;

public class UserPlanApiFactory {
    private static String TAG = "LoginApiFactory";

    public static Observable<SuggestBean> getSuggest() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(UserPlanService.class)
                .getStrategyList()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<MonthStudyBean> getMonthStudy() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(UserPlanService.class)
                .getStudyMonthDetail()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The fixed argument 1 goes to getStudyDetail unchanged; callers cannot choose it.
     */
    public static Observable<PlanPracticeBean> getPlanPractice() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(UserPlanService.class)
                .getStudyDetail(1)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * addPlan and queryPlan both send an AddPlanBody; only the endpoint and the response type
     * differ.
     */
    public static Observable<BaseData> addPlan(AddPlanBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(UserPlanService.class)
                .addOrUpdateStudyPlan(body)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<SearchResultBean> queryPlan(AddPlanBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.url)
                .create(UserPlanService.class)
                .getStudyTotal(body)
                .compose(RxSchedulers.ioMain());
    }
}
