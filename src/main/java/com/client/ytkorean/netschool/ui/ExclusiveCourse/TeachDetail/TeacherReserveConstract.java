/*
 * Pairs the view and presenter contracts for the reservation screen. The presenter loads one
 * teacher's slots for a time range and submits a booking body. The view receives the timetable,
 * the booking confirmation, or the error text.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.TeacherTimeBean;
import com.client.ytkorean.netschool.module.netBody.UploadCourseBody;

public class TeacherReserveConstract {
    public interface View extends IBaseView {
        void showTimeTable(TeacherTimeBean data);

        void onReserveSuccess(BaseData data);

        void showError(String msg);
    }

    public interface Presenter {
        void loadTimes(int planId, long beginDate, long endDate);
        void submitCourse(UploadCourseBody body);
    }
}
