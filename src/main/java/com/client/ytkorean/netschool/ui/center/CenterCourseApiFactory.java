/*
 * Static entry points for the course-center network calls. Each method follows the same three
 * steps: get a Retrofit instance for NetSchoolHttpUrl.BaseURL.API_HOST from ApiClient, let
 * Retrofit build a CenterCourseService implementation, then call the matching endpoint and compose
 * the RxSchedulers.ioMain transformer onto the result. Presenters subscribe to the returned
 * Observable. Retrofit's Rx call adapters do not send the request until a subscriber arrives. The
 * tag and project ids are passed straight through to the service, which turns them into query
 * parameters.
 */
package com.client.ytkorean.netschool.ui.center;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.client.ytkorean.netschool.module.center.HomeInfoBean;
import com.client.ytkorean.netschool.module.my.CourseListBean;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class CenterCourseApiFactory {

    private static String TAG = "CenterCourseApiFactory";

    /**
     * ioMain() has no explicit type argument here; Java infers it from the return type. The other
     * methods spell it out, and the effect is the same.
     */
    public static Observable<HomeInfoBean> fetchHomeInfo() {
        // The Retrofit instance and the service are fetched again on every call, so a change to
        // how ApiClient builds clients applies to every method here.
        Retrofit retrofit = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.API_HOST);
        CenterCourseService centerService = retrofit.create(CenterCourseService.class);
        return centerService.fetchHomeInfo()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<CourseRecommendBean> fetchRecommendCourses() {
        Retrofit retrofit = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.API_HOST);
        CenterCourseService centerService = retrofit.create(CenterCourseService.class);
        return centerService.fetchRecommendCourses()
                .compose(RxSchedulers.<CourseRecommendBean>ioMain());
    }

    public static Observable<CourseAuditionInterestBean> fetchAuditionInterestCourses() {
        Retrofit retrofit = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.API_HOST);
        CenterCourseService centerService = retrofit.create(CenterCourseService.class);
        return centerService.fetchAuditionInterestCourses()
                .compose(RxSchedulers.<CourseAuditionInterestBean>ioMain());
    }

    public static Observable<CourseAuditionOpenBean> fetchAuditionOpenCourses() {
        Retrofit retrofit = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.API_HOST);
        CenterCourseService centerService = retrofit.create(CenterCourseService.class);
        return centerService.fetchAuditionOpenCourses()
                .compose(RxSchedulers.<CourseAuditionOpenBean>ioMain());
    }

    /**
     * projectId leaves as the "domain" query parameter. For example, fetchProjectCourses(4)
     * requests api/projectCourse/projectCourses?domain=4 relative to API_HOST.
     */
    public static Observable<CourseListBean> fetchProjectCourses(int projectId) {
        Retrofit retrofit = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.API_HOST);
        CenterCourseService centerService = retrofit.create(CenterCourseService.class);
        return centerService.fetchProjectCourses(projectId)
                .compose(RxSchedulers.<CourseListBean>ioMain());    }

    public static Observable<AllCourseTagBean> fetchCourseTags() {
        Retrofit retrofit = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.API_HOST);
        CenterCourseService centerService = retrofit.create(CenterCourseService.class);
        return centerService.fetchCourseTags()
                .compose(RxSchedulers.<AllCourseTagBean>ioMain());    }

    /**
     * tagId is sent as the "sg" query parameter. fetchOpenCourses(3) requests
     * api/commodity/openCourse?sg=3, and the learn and interest methods below build their URLs the
     * same way.
     */
    public static Observable<AllCourseOpenBean> fetchOpenCourses(int tagId) {
        Retrofit retrofit = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.API_HOST);
        CenterCourseService centerService = retrofit.create(CenterCourseService.class);
        return centerService.fetchOpenCourses(tagId)
                .compose(RxSchedulers.<AllCourseOpenBean>ioMain());
    }

    public static Observable<AllCourseLearnBean> fetchLearnCourses(int tagId) {
        Retrofit retrofit = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.API_HOST);
        CenterCourseService centerService = retrofit.create(CenterCourseService.class);
        return centerService.fetchLearnCourses(tagId)
                .compose(RxSchedulers.<AllCourseLearnBean>ioMain());
    }

    public static Observable<AllCourseInterestBean> fetchInterestCourses(int tagId) {
        Retrofit retrofit = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.API_HOST);
        CenterCourseService centerService = retrofit.create(CenterCourseService.class);
        return centerService.fetchInterestCourses(tagId)
                .compose(RxSchedulers.<AllCourseInterestBean>ioMain());
    }

}
