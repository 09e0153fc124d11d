/*
 * Declares the view and presenter interfaces behind a course's lesson screen. The presenter
 * fetches course detail by id with a reread flag, lesson playback from a CourseStudyRecord, lesson
 * status from course, lesson and user ids, and back-flow info and detail by id. The view receives
 * each result through a matching show method, with separate callbacks for load, play, network and
 * record failures.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonIsPlayBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;

public class ClassesCourseContract {
    public interface View extends IBaseView {

        void showMessage(String msg);

        void showLoadError(String error);

        void showCourseResult(BaseData baseData);

        void showEmptyMessage(String msg);

        void showNetworkError(String error);

        void showCourseDetail(MyCourseDetailBean detailBean,boolean isRefresh);

        void showLessonPlayStatus(LessonIsPlayBean bean);

        void showPlayError(String msg);

        /**
         * The view gets back the CourseStudyRecord along with the play result, the same record
         * type that loadLessonPlay takes.
         */
        void showLessonPlay(LessonPlayBean bean, CourseStudyRecord record);

        void showBackFlowDetail(BackFlowInfoBean backFlowInfoBean);

        void showRecordError(String msg);

        void showBackFlowInfo(BackFlowInfoBean backFlowInfoBean);
    }

    public interface Presenter {

        void loadCourseDetail(long id, boolean isReread);

        void loadLessonPlay(CourseStudyRecord record);

        void loadCourseStatus(long courseId, long lessonId, long userId);

        void loadBackFlowInfo(long id);

        void loadBackFlowDetail(long id);

        void loadLessonIsPlay(long id);

        void loadMyCourseDetail(long id, boolean isReread);

    }
}
