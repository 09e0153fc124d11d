/*
 * Declares the contract between the main net-school screen and its presenter. View lists the
 * callbacks for user-contract judgement results, saving lesson playback and base data, while
 * Presenter declares no methods.
 */
package com.client.ytkorean.netschool.ui.main;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.JudgeUserContractsBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;

public class NetSchoolMainContract {
    public interface View extends IBaseView {
        void showJudgeResult(JudgeUserContractsBean bean);

        void showJudgeError(String message);

        /**
         * Receives the same record that was sent, along with the server reply.
         */
        void showLessonPlay(LessonPlayBean lessonPlayBean, CourseStudyRecord courseStudyRecord);

        void showLessonError(String message);

        void showBaseData(BaseData baseData);
    }

    public interface Presenter {
    }
}
