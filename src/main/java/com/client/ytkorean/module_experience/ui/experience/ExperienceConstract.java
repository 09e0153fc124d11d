/*
 * Declares the MVP contract for the experience-class page: an empty Presenter interface and a View
 * that receives the course list, error text, the live session's bookable status and the booking
 * result.
 */
package com.client.ytkorean.module_experience.ui.experience;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;

/**
 * 体验课页面的MVP契约
 */
public class ExperienceConstract  {

    /**
     * Declares no methods, so it places no requirements on a presenter.
     */
    public interface Presenter {

    }

    /**
     * ExperienceFragment implements this View; each callback hands one result to the page to
     * render.
     */
    public interface View extends IBaseView {
        /**
         * 获取课程列表
         *
         * @param data
         */
        void showClassList(ClassListInfoBeans data);

        /**
         * 报错
         *
         * @param error
         */
        void showError(String error);

        /**
         * 课程是否可约状态
         *
         * @param auditionLessonResultBeans
         */
        void showOnlineStatus(OnlineStatusBean auditionLessonResultBeans);

        /**
         * 预约课程
         *
         * @param data
         */
        void showOrderResult(BaseDataT data);
    }

}
