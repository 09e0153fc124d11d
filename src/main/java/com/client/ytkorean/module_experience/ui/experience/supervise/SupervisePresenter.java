/*
 * Requests the supervise data of a class, or a WeChat config, and hands the result to the view.
 * Each subscription goes to addDisposable. showSupervise runs only when the message is "success".
 * Any other message, and any thrown error's message, goes to showError.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import com.client.ytkorean.library_base.base.BaseApiFactory;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.module_experience.api.ExpApiFactory;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;

public class SupervisePresenter extends BasePresenter<SuperviseConstract.View> implements
        SuperviseConstract.Presenter {
    public SupervisePresenter(SuperviseConstract.View view) {
        super(view);
    }

    public void loadSupervise(int classId) {
        addDisposable(ExpApiFactory.getSuperviseList(classId).subscribe(bean -> handleSupervise(bean), throwable -> handleSuperviseError(throwable)));
    }

    private void handleSupervise(SuperviseClassBean bean) {
        // A null message does not throw here; it goes to showError as null.
        if ("success".equals(bean.getMessage())) {
            mView.showSupervise(bean);
        } else {
            mView.showError(bean.getMessage());
        }
    }

    private void handleSuperviseError(Throwable throwable) {
        mView.showError(throwable.getMessage());
    }

    /**
     * Asks for the WeChat consultant jump of this place of the app (scene) and follows it.
     */
    public void requestMainPage(String scene) {
        // Success passes the response to WxConfigUtils.saveWxConfigAutoJump with no view call. A
        // failure reuses handleSuperviseError and so shows an error.
        addDisposable(BaseApiFactory.requestWxConfig(scene).subscribe(WxConfigUtils::saveWxConfigAutoJump, this::handleSuperviseError));
    }
}
