/*
 * Declares the Retrofit calls behind the one-to-one lesson flow. Each one returns an RxJava
 * Observable of the parsed response. getTeachers and getTeacherTime take the same pair of begin
 * and end times as longs.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the exclusive 1-to-1 lessons: projects, teachers, free slots, reserving.
 */
public interface ExcService {

    /**
     * Sends the whole UploadCourseBody as the POST body. The BaseData it returns carries only the
     * result status.
     */
    @POST("api/oneToOne/reserve")
    Observable<BaseData> uploadCourse(@Body UploadCourseBody body);

    @GET("api/oneToOne/projects")
    Observable<ProjectTypeBean> getProjectTypes();

    /**
     * Teachers are filtered by subject, project and a time window. The window is sent as the
     * beginTime and endTime query values.
     */
    @GET("api/oneToOne/teachers")
    Observable<TeachersListBean> getTeachers(@Query("subjectId") int subjectId, @Query("projectId") int projectId,
                                             @Query("beginTime") long beginTime, @Query("endTime") long endTime);

    /**
     * Asks for one teacher's time within the given begin and end window.
     */
    @GET("api/oneToOne/teacherTime")
    Observable<TeacherTimeBean> getTeacherTime(@Query("teacherId") int teacherId,
                                               @Query("beginTime") long beginTime, @Query("endTime") long endTime);
}
