/*
 * Sends a new nickname to the server and reports the result to the edit view. The name is passed
 * as given, with no trimming or empty check here. A "success" reply goes to showEditResult and
 * every other outcome to showMessage.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.EditNameConstract;

public class EditNamePresenter extends BasePresenter<EditNameConstract.View>
        implements EditNameConstract.Presenter {

    public EditNamePresenter(EditNameConstract.View view) {
        super(view);
    }

    @Override
    public void updateName(String name) {
        addSubscribe(MyCourseApiFactory.updateUserNickName(name).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.showEditResult(data);
            } else {
                view.showMessage(data.getMsg());
            }
        }, error -> view.showMessage(error.getMessage())));
    }
}
