/*
 * Wraps each endpoint of MyCourseService in a static method returning an RxJava Observable. Every
 * method asks ApiClient for the Retrofit instance tied to NetSchoolHttpUrl.BaseURL.baseURL and
 * creates a MyCourseService proxy from it. It then calls one service method and applies the
 * RxSchedulers ioMain transformer before returning. Only uploadUserIcon prepares its argument
 * first, turning a File into multipart parts; the others pass their arguments through unchanged.
 * No request is made until a caller subscribes, and callers such as NetSchoolMainPresenter hold
 * the subscriptions and handle errors themselves.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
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

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyCourseApiFactory {
    private static String TAG = "MyCourseApiFactory";

    /**
     * The proxy is created anew on each call, and this class keeps no state between requests.
     */
    public static Observable<UserInfoBean> getUserInfo() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getUserInfo()
                .compose(RxSchedulers.<UserInfoBean>ioMain());
    }

    /**
     * LessonId is sent as the lessonId query parameter of queryLessonIsPlay.
     */
    public static Observable<LessonIsPlayBean> getLessonIsPlay(long LessonId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getLessonIsPlay(LessonId).compose(RxSchedulers.<LessonIsPlayBean>ioMain());
    }

    /**
     * NetSchoolMainPresenter.logout subscribes to this and passes only a "success" reply on to its
     * view.
     */
    public static Observable<BaseData> logout() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .logout()
                .compose(RxSchedulers.<BaseData>ioMain());
    }

    public static Observable<StudyInfoBean> getStudentInfo() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getStudentInfo()
                .compose(RxSchedulers.<StudyInfoBean>ioMain());
    }

    public static Observable<MyCourseBean> getMyCourses() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getMyCourses()
                .compose(RxSchedulers.<MyCourseBean>ioMain());
    }

    /**
     * The reply is parsed as ContractListBean, as MyCourseService declares for this endpoint.
     */
    public static Observable<ContractListBean> judgeUserContract() {

        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .judgeUserContract()
                .compose(RxSchedulers.<ContractListBean>ioMain());
    }

    /**
     * getHomeUnPayOrder is a POST with no parameters, so its body is empty.
     */
    public static Observable<HomeStagSignBean> getHomeUnPayOrder() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getHomeUnPayOrder()
                .compose(RxSchedulers.<HomeStagSignBean>ioMain());
    }

    /**
     * courseId fills the {courseId} segment of the path, so courseId 42 requests
     * api/lesson/queryLessonByCourseId/42.
     */
    public static Observable<MyCourseDetailBean> getCourseDetail(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getCourseDetail(courseId)
                .compose(RxSchedulers.<MyCourseDetailBean>ioMain());
    }

    /**
     * get1v1Schedule and getOneToOneHistory both parse into OneByOneCourseBean.
     */
    public static Observable<OneByOneCourseBean> get1v1Schedule() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .get1v1Schedule()
                .compose(RxSchedulers.<OneByOneCourseBean>ioMain());
    }

    /**
     * The id fills the {lessonId} path segment, so 7 gives api/user/cancelClass/7.
     */
    public static Observable<BaseData> cancelClass(long id) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .cancelClass(id)
                .compose(RxSchedulers.<BaseData>ioMain());
    }

    public static Observable<OneByOneCourseBean> getOneToOneHistory() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getOneToOneHistory()
                .compose(RxSchedulers.<OneByOneCourseBean>ioMain());
    }

    public static Observable<MyExpiredCourseBean> getExpiredCourses() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getExpiredCourses()
                .compose(RxSchedulers.<MyExpiredCourseBean>ioMain());
    }

    /**
     * sex is sent as the sex query parameter of a POST whose body is empty.
     */
    public static Observable<BaseData> updateUserSex(int sex) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .updateUserSex(sex).compose(RxSchedulers.<BaseData>ioMain());
    }

    public static Observable<UserInfoBean> uploadUserIcon(File file) {
        // The request body streams the file's bytes when the request is written, so the file must
        // exist and be readable when the Observable is subscribed, not only when this method runs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The builder wraps the body in a form part named file, carrying the file's own name as
        // filename. Only the parts list is kept, because the @Multipart service method builds its
        // own multipart body around those parts.
        List<MultipartBody.Part> parts = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody)
                .build()
                .parts();
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .uploadUserIcon(parts).compose(RxSchedulers.<UserInfoBean>ioMain());
    }

    /**
     * nickName is sent as a query parameter, so Retrofit URL-encodes it, and a null nickName
     * leaves the parameter out.
     */
    public static Observable<BaseData> updateUserNickName(String nickName) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .updateUserNickName(nickName).compose(RxSchedulers.<BaseData>ioMain());
    }

    /**
     * pages and pageSize become the two path segments, so page 1 of 20 requests
     * api/user/queryRecharge/1/20.
     */
    public static Observable<BalanceBean> getRechargeRecords(int pages, int pageSize) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getRechargeRecords(pages, pageSize).compose(RxSchedulers.<BalanceBean>ioMain());
    }

    public static Observable<NumAreaBean> getNumAreas() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getNumAreas().compose(RxSchedulers.<NumAreaBean>ioMain());
    }

    /**
     * body is serialized as the POST body by the converter of the Retrofit instance.
     */
    public static Observable<BaseData> modifyPhone(MessageCodeDomainBody body) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .modifyPhone(body).compose(RxSchedulers.<BaseData>ioMain());
    }

    /**
     * code and phone fill the two path segments and areaCode goes in the query string. For code C,
     * phone P and area A, the request is api/user/alertPhone/C/P?areaCode=A.
     */
    public static Observable<BaseData> alertPhone(String code, String phone, String areaCode) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .alertPhone(code, phone, areaCode).compose(RxSchedulers.<BaseData>ioMain());
    }

    /**
     * courseId is sent as a query parameter, unlike getCourseDetail, which puts it in the path.
     */
    public static Observable<CollectLessonsBean> getCollectLessons(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getCollectLessons(courseId)
                .compose(RxSchedulers.<CollectLessonsBean>ioMain());
    }

    /**
     * Arguments are passed in the same order to the query parameters lessonId, longTime, playTime,
     * endTime and number. NetSchoolMainPresenter.playLesson fills them from a record's videoId,
     * duration, playTime, currentPositionWhenPlaying and lessonsIndex.
     */
    public static Observable<LessonPlayBean> saveLessonPlay(long lessonId, long longTime,
                                                            long playTime, long endTime, long number) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .saveLessonPlay(lessonId, longTime, playTime, endTime, number)
                .compose(RxSchedulers.<LessonPlayBean>ioMain());
    }

    /**
     * lessonId, courseId and number go out as three query parameters of collectLesson, in that
     * order.
     */
    public static Observable<BaseData> collectLesson(long lessonId, long courseId, long number) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .collectLesson(lessonId, courseId, number)
                .compose(RxSchedulers.<BaseData>ioMain());
    }

    public static Observable<BaseData> submitEvaluate(EvaluateBody body) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .submitEvaluate(body).compose(RxSchedulers.<BaseData>ioMain());
    }

    /**
     * page and size select one page of evaluations for courseId, and the values are passed through
     * without checks.
     */
    public static Observable<CourseEvaluateBean> getCourseEvaluate(long courseId, int page, int size) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getCourseEvaluate(courseId, page, size)
                .compose(RxSchedulers.<CourseEvaluateBean>ioMain());
    }

    public static Observable<CourseEvaluateInfoBean> getCourseDatas(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getCourseDatas(courseId)
                .compose(RxSchedulers.<CourseEvaluateInfoBean>ioMain());
    }

    public static Observable<TeacherCommentBean> getLessonComment(long lessonId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getLessonComment(lessonId)
                .compose(RxSchedulers.<TeacherCommentBean>ioMain());
    }

    /**
     * Queries queryLengthenPeriod with courseId, and the companion lengthenPeriod below posts the
     * same courseId to the lengthenPeriod endpoint.
     */
    public static Observable<LenthenPeriodBean> getLengthenPeriod(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getLengthenPeriod(courseId)
                .compose(RxSchedulers.<LenthenPeriodBean>ioMain());
    }

    public static Observable<BaseData> lengthenPeriod(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .lengthenPeriod(courseId)
                .compose(RxSchedulers.<BaseData>ioMain());
    }

    /**
     * The id argument is sent as the courseId query parameter.
     */
    public static Observable<BackFlowInfoBean> getBackFlowInfo(long id) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getBackFlowInfo(id).compose(RxSchedulers.<BackFlowInfoBean>ioMain());
    }

    /**
     * Returns the same reply type as getBackFlowInfo, but from the getBackFlowInfoByBuy endpoint.
     */
    public static Observable<BackFlowInfoBean> getBackFlowInfoByBuy(long courseId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getBackFlowInfoByBuy(courseId).compose(RxSchedulers.<BackFlowInfoBean>ioMain());
    }
    /**
     * commodityId is sent as the commodityId query parameter, and the reply is parsed as
     * BackFlowInfoBean, like the two methods above.
     */
    public static Observable<BackFlowInfoBean> getAssistantInfo(long commodityId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getAssistantInfo(commodityId).compose(RxSchedulers.<BackFlowInfoBean>ioMain());
    }
    /**
     * commodityId fills the service's {courseId} path placeholder of queryLessonByCommodity, so
     * commodity 5 requests api/lesson/queryLessonByCommodity/5.
     */
    public static Observable<MyCourseDetailBean> getCourseDetailByCommodity(long commodityId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.baseURL).create(MyCourseService.class)
                .getCourseDetailByCommodity(commodityId).compose(RxSchedulers.<MyCourseDetailBean>ioMain());
    }

}
