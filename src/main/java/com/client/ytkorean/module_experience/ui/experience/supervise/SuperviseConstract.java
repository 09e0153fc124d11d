/*
 * Declares the contract for the Supervise screen: its View receives a SuperviseClassBean or an
 * error message, and its Presenter interface adds no methods.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;

public class SuperviseConstract {
    public interface View extends IBaseView {
        void showSupervise(SuperviseClassBean bean);

        void showError(String errorMessage);
    }
    public interface Presenter {

    }
}
