/*
 * Turns course-related API replies into view calls for the class course screen. Each public method
 * starts one request from MyCourseApiFactory, registers its subscription through addSubscribe, and
 * branches on the reply's msg. Only an exact "success" reaches the matching show method; any other
 * msg, including null, goes to that method's own error callback on the view. A thrown error
 * reaches the same error callback with the throwable's message, which may be null. The presenter
 * keeps no fields of its own.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCourseContract;

public class ClassesCoursePresenter extends BasePresenter<ClassesCourseContract.View>
        implements ClassesCourseContract.Presenter {

    public ClassesCoursePresenter(ClassesCourseContract.View view) {
        super(view);
    }

    /**
     * Shares showCourseDetail and showMessage with loadMyCourseDetail. isReread is never sent to
     * the server; it is passed unchanged to the view alongside the reply.
     */
    @Override
    public void loadCourseDetail(long id, boolean isReread) {
        addSubscribe(MyCourseApiFactory.getCourseDetail(id).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showCourseDetail(data, isReread);
            } else {
                view.showMessage(data.getMsg());
            }
        }, error -> view.showMessage(error.getMessage())));
    }

    /**
     * Sends the record's videoId, duration, playTime, current position and lesson index, then
     * hands that same record object back to showLessonPlay with the reply. Both kinds of failure
     * go to showLoadError.
     */
    @Override
    public void loadLessonPlay(CourseStudyRecord record) {
        addSubscribe(MyCourseApiFactory.saveLessonPlay(record.videoId, record.duration, record.playTime,
                record.currentPositionWhenPlaying, record.lessonsIndex).subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.showLessonPlay(data, record);
                    } else {
                        view.showLoadError(data.getMsg());
                    }
        }, error -> view.showLoadError(error.getMessage())));
    }

    /**
     * Calls the collectLesson endpoint with the course, lesson and user ids. Success goes to
     * showCourseResult and any failure to showEmptyMessage.
     */
    @Override
    public void loadCourseStatus(long courseId, long lessonId, long userId) {
        addSubscribe(MyCourseApiFactory.collectLesson(courseId, lessonId, userId).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showCourseResult(data);
            } else {
                view.showEmptyMessage(data.getMsg());
            }
        }, error -> view.showEmptyMessage(error.getMessage())));
    }

    @Override
    public void loadBackFlowInfo(long id) {
        addSubscribe(MyCourseApiFactory.getBackFlowInfo(id).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showBackFlowInfo(data);
            } else {
                view.showNetworkError(data.getMsg());
            }
        }, error -> view.showNetworkError(error.getMessage())));
    }

    @Override
    public void loadBackFlowDetail(long id) {
        addSubscribe(MyCourseApiFactory.getBackFlowInfoByBuy(id).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showBackFlowDetail(data);
            } else {
                view.showRecordError(data.getMsg());
            }
        }, error -> view.showRecordError(error.getMessage())));
    }

    @Override
    public void loadLessonIsPlay(long id) {
        addSubscribe(MyCourseApiFactory.getLessonIsPlay(id).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showLessonPlayStatus(data);
            } else {
                view.showPlayError(data.getMsg());
            }
        }, error -> view.showPlayError(error.getMessage())));
    }

    /**
     * View handling is the same as in loadCourseDetail, including the isReread pass-through, but
     * the id is looked up through the commodity endpoint instead.
     */
    @Override
    public void loadMyCourseDetail(long id, boolean isReread) {
        addSubscribe(MyCourseApiFactory.getCourseDetailByCommodity(id).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showCourseDetail(data, isReread);
            } else {
                view.showMessage(data.getMsg());
            }
        }, error -> view.showMessage(error.getMessage())));
    }
}
