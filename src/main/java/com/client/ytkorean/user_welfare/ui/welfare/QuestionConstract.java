/*
 * Pairs the question screen's presenter, which declares no methods, with a view that receives
 * either a loaded question or an error text.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.user_welfare.module.QuestionBean;

public class QuestionConstract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showQuestion(QuestionBean questionBean);

        void showErrorPage(String msg);
    }
}
