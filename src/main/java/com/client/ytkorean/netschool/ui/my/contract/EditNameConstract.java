/*
 * Declares the view and presenter interfaces for editing a name: the presenter sends the new name,
 * and the view receives the BaseData result or a message.
 */
package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;

public class EditNameConstract {

    public interface View extends IBaseView {
        void showEditResult(BaseData baseData);

        void showMessage(String msg);
    }

    public interface Presenter {

        void updateName(String name);

    }
}
