/*
 * Wraps four endpoints of ExcService as static calls: booking a course, listing projects, listing
 * teachers and listing a teacher's bookable times. Each call builds the service from ApiClient's
 * Retrofit instance for BASE_URL, invokes one endpoint and applies the shared RxSchedulers.ioMain
 * transformer. No state is kept between calls.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

import io.reactivex.Observable;

public class ExcApiFactory {

    private static String logTag = "ExpApiFactory";

    /**
     * 上传预定课程
     */
    public static Observable<BaseData> uploadCourse(UploadCourseBody requestBody) {
        // A new service proxy is created on every call, and the request body goes to the endpoint
        // as given.
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ExcService.class)
                .uploadCourse(requestBody)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取专属项目列表
     */
    public static Observable<ProjectTypeBean> getProjectTypes() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ExcService.class)
                .getProjectTypes()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取老师列表
     * @param subjectId 科目id，0 表示全部课程
     */
    public static Observable<TeachersListBean> getTeachers(int subjectId, int projectId, long beginTime, long endTime) {
        // The four filters are forwarded by position, so the argument order here must match
        // ExcService.getTeachers.
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ExcService.class)
                .getTeachers(subjectId,projectId,beginTime,endTime)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 获取老师预约时间
     */
    public static Observable<TeacherTimeBean> getTeacherTime(int teacherId, long beginTime, long endTime) {
        // As with the other calls, no request is made until the returned Observable is subscribed.
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(ExcService.class)
                .getTeacherTime(teacherId,beginTime,endTime)
                .compose(RxSchedulers.ioMain());
    }
}
