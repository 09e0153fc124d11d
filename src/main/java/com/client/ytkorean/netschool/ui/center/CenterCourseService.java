/*
 * A Retrofit interface that maps each course-center endpoint to a method returning an RxJava
 * Observable of its response bean. Paths are relative to the base URL of the Retrofit instance
 * that creates it. Int parameters become query-string values.
 */
package com.client.ytkorean.netschool.ui.center;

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

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CenterCourseService {

    /**
     * The paths have no leading slash, so Retrofit resolves them against the full base URL,
     * including any path part it has.
     */
    @GET("api/course/getUserInfo")
    Observable<HomeInfoBean> fetchHomeInfo();                 //首页信息

    @GET("api/course/getHoemCourse")
    Observable<CourseRecommendBean> fetchRecommendCourses();              //首页推荐课程

    @GET("api/commodity/auditionInterestCourse")
    Observable<CourseAuditionInterestBean> fetchAuditionInterestCourses();      //试听兴趣课程

    @GET("api/commodity/auditionOpenCourse")
    Observable<CourseAuditionOpenBean> fetchAuditionOpenCourses();          //试听公开课程

    /**
     * The Java name projectId is used only locally; what goes on the wire is the query key
     * "domain".
     */
    @GET("api/projectCourse/projectCourses")
    Observable<CourseListBean> fetchProjectCourses(@Query("domain") int projectId);       //某个项目课程

    @GET("api/course/getProjects")
    Observable<AllCourseTagBean> fetchCourseTags();                  // 获取所有课程分类

    /**
     * The open, learn and interest endpoints all take the same "sg" key, and the activity below
     * fills it with an id from the getProjects tag list.
     */
    @GET("api/commodity/openCourse")
    Observable<AllCourseOpenBean> fetchOpenCourses(@Query("sg") int tagId);           // 获取课程中心-公开课

    @GET("api/commodity/learnCourse")
    Observable<AllCourseLearnBean> fetchLearnCourses(@Query("sg") int tagId);         // 获取课程中心-学习模块

    @GET("api/commodity/interestCourse")
    Observable<AllCourseInterestBean> fetchInterestCourses(@Query("sg") int tagId);        // 获取课程中心-兴趣

}
