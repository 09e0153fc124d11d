/*
 * Declares the HTTP endpoints behind MyCourseApiFactory as a Retrofit interface. Retrofit turns
 * each annotated method into a request whose reply is parsed into the declared type and delivered
 * as an RxJava Observable. Paths are relative with no leading slash, so they resolve against the
 * path of the base URL. Arguments reach the request in three ways: @Path fills a braced segment,
 * @Query adds a query parameter, and @Body or @Part supplies the request body.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.LessonIsPlayBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.my.TeacherCommentBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MyCourseService {
    @GET("api/auth/getUser")
    Observable<UserInfoBean> getUserInfo();

    /**
     * courseId travels as a query parameter here, while getCourseDetail below takes it in the
     * path.
     */
    @GET("api/lesson/getCollectLessons")
    Observable<CollectLessonsBean> getCollectLessons(@Query("courseId") long courseId);

    @GET("api/auth/loginOut")
    Observable<BaseData> logout();

    @GET("api/student/getStuInfo")
    Observable<StudyInfoBean> getStudentInfo();

    @GET("api/lesson/queryAwitClassByApp")
    Observable<MyCourseBean> getMyCourses();

    @GET("api/contract/judgeUserContract")
    Observable<ContractListBean> judgeUserContract();

    @POST("api/projectCourse/getHomeUnPayOrder")
    Observable<HomeStagSignBean> getHomeUnPayOrder();

    @GET("api/lesson/queryLessonByCourseId/{courseId}")
    Observable<MyCourseDetailBean> getCourseDetail(@Path("courseId") long courseId);

    @GET("api/lesson/get1v1ScheduleByApp")
    Observable<OneByOneCourseBean> get1v1Schedule();

    @GET("api/user/cancelClass/{lessonId}")
    Observable<BaseData> cancelClass(@Path("lessonId") long lessonId);

    @GET("api/lesson/getOneToOneHistory")
    Observable<OneByOneCourseBean> getOneToOneHistory();

    @GET("api/lesson/historyCurriculum")
    Observable<MyExpiredCourseBean> getExpiredCourses();

    /**
     * Takes its single argument as a query parameter, and since a Java int is never null, the
     * parameter is always sent.
     */
    @POST("api/user/updateUserSex")
    Observable<BaseData> updateUserSex(@Query("sex") int sex);

    @Multipart
    @POST("api/user/updateUserIcon")
    Observable<UserInfoBean> uploadUserIcon(@Part List<MultipartBody.Part> parts);

    @POST("api/user/updateUserNickName")
    Observable<BaseData> updateUserNickName(@Query("nickName") String nickName);

    /**
     * Both path values are ints turned into text, so 2 and 10 yield api/user/queryRecharge/2/10.
     */
    @GET("api/user/queryRecharge/{page}/{pageSize}")
    Observable<BalanceBean> getRechargeRecords(@Path("page") int pages, @Path("pageSize") int pageSize);

    @GET("api/smsCountry/list")
    Observable<NumAreaBean> getNumAreas();

    @POST("api/user/modifierPhone")
    Observable<BaseData> modifyPhone(@Body MessageCodeDomainBody body);

    /**
     * Mixes path and query: code and phone are URL-encoded into the path and areaCode goes after
     * the question mark. A null path value makes Retrofit throw.
     */
    @GET("api/user/alertPhone/{code}/{phone}")
    Observable<BaseData> alertPhone(@Path("code") String code, @Path("phone") String phone, @Query("areaCode") String areaCode);

    /**
     * A GET carrying five long query parameters, which appear in the URL in the order they are
     * declared here.
     */
    @GET("api/lesson/saveLessonPlay")
    Observable<LessonPlayBean> saveLessonPlay(@Query("lessonId") long lessonId,
                                              @Query("longTime") long longTime, @Query("playTime") long playTime,
                                              @Query("endTime") long endTime, @Query("number") long number);

    @GET("api/lesson/collectLesson")
    Observable<BaseData> collectLesson(@Query("lessonId") long lessonId,
                                       @Query("courseId") long courseId, @Query("number") long number);

    @HTTP(method = "POST", path = "api/user/lessonEvaluate", hasBody = true)
    Observable<BaseData> submitEvaluate(@Body EvaluateBody body);

    @GET("api/course/getCourseEvaluate")
    Observable<CourseEvaluateBean> getCourseEvaluate(@Query("courseId") long courseId,
                                                     @Query("page") int page,
                                                     @Query("size") int size);

    @GET("api/course/getCourseDatas")
    Observable<CourseEvaluateInfoBean> getCourseDatas(@Query("courseId") long courseId);

    @GET("api/userCourse/getLessonComment")
    Observable<TeacherCommentBean> getLessonComment(@Query("lessonId") long lessonId);

    /**
     * queryLengthenPeriod and lengthenPeriod both post a courseId query with an empty body.
     */
    @POST("api/userCourse/queryLengthenPeriod")
    Observable<LenthenPeriodBean> getLengthenPeriod(@Query("courseId") long courseId);

    @POST("api/userCourse/lengthenPeriod")
    Observable<BaseData> lengthenPeriod(@Query("courseId") long courseId);

    /**
     * getBackFlowInfo, getBackFlowInfoByBuy and getAssistantInfo all parse into BackFlowInfoBean.
     */
    @GET("api/course/getBackFlowInfo")
    Observable<BackFlowInfoBean> getBackFlowInfo(@Query("courseId") long courseId);

    @GET("api/course/getBackFlowInfoByBuy")
    Observable<BackFlowInfoBean> getBackFlowInfoByBuy(@Query("courseId") long courseId);

    @GET("api/course/getSAssistantInfo")
    Observable<BackFlowInfoBean> getAssistantInfo(@Query("commodityId") long commodityId);

    @GET("api/lesson/queryLessonIsPlay")
    Observable<LessonIsPlayBean> getLessonIsPlay(@Query("lessonId") long lessonId);

    /**
     * Despite the placeholder name courseId, MyCourseApiFactory passes a commodity id into it.
     */
    @GET("api/lesson/queryLessonByCommodity/{courseId}")
    Observable<MyCourseDetailBean> getCourseDetailByCommodity(@Path("courseId") long courseId);
}
