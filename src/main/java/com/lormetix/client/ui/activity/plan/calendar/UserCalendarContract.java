/*
 * Declares what the calendar presenter may call on its view, a failure message or the month's
 * study data; the presenter interface declares nothing.
 */
package com.lormetix.client.ui.activity.plan.calendar;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.lormetix.client.entity.plan.MonthStudyBean;

public class UserCalendarContract {

    public interface View extends IBaseView {
        void showMessage(String msg);

        void showMonthStudy(MonthStudyBean info);
    }

    public interface Presenter {

    }
}
