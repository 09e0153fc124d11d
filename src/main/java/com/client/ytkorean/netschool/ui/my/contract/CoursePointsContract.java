/*
 * Declares the view and presenter interfaces for a course points balance, which is loaded by page
 * and size and shown as a BalanceBean or a message.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.BalanceBean;

public class CoursePointsContract {
    public interface View extends IBaseView {
        void showMessage(String msg);

        void showBalance(BalanceBean bean);
    }

    public interface Presenter {

        void loadBalance(int page, int size);

    }
}
