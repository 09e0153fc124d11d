/*
 * Loads a page of videos, the frequency videos of a class, or a WeChat config, and passes each
 * result to the view. Every subscription goes to addDisposable in the base presenter.
 * showVideoList or showFrequencyVideos runs only when the response message equals "success". Any
 * other message, and the message of any thrown error, goes to showError.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import com.client.ytkorean.library_base.base.BaseApiFactory;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.module_experience.api.ExpApiFactory;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.VideoListData;

public class SelfClassPresenter extends BasePresenter<SelfClassConstract.View> implements
        SelfClassConstract.Presenter {
    public SelfClassPresenter(SelfClassConstract.View view) {
        super(view);
    }

    /**
     * page, pageSize and level are passed to ExpApiFactory.getVideoList unchanged. A failed
     * request reaches handleVideoError instead of handleVideoList.
     */
    public void loadVideos(int page, int pageSize, String level) {
        addDisposable(ExpApiFactory.getVideoList(page,pageSize,level).subscribe(this::handleVideoList, this::handleVideoError));
    }

    private void handleVideoList(VideoListData data) {
        // Putting the literal first means a null message does not throw; it takes the else branch
        // and calls showError(null).
        if ("success".equals(data.getMessage())) {
            mView.showVideoList(data);
        } else {
            mView.showError(data.getMessage());
        }
    }

    private void handleVideoError(Throwable throwable) {
        mView.showError(throwable.getMessage());
    }
    public void loadFrequencyVideos(int classId) {
        addDisposable(ExpApiFactory.getFrequencyVideo(classId).subscribe(bean -> handleFrequencyVideos(bean), throwable -> handleFrequencyError(throwable)));
    }

    private void handleFrequencyVideos(FrequencyVideoBean bean) {
        if ("success".equals(bean.getMessage())) {
            mView.showFrequencyVideos(bean);
        } else {
            mView.showError(bean.getMessage());
        }
    }

    /**
     * Also serves as the error handler of requestMainPage, so a failed config request shows an
     * error on this view.
     */
    private void handleFrequencyError(Throwable throwable) {
        mView.showError(throwable.getMessage());
    }

    /**
     * Asks for the WeChat consultant jump of this place of the app (scene) and follows it.
     */
    public void requestMainPage(String scene) {
        // A successful response goes straight to WxConfigUtils.saveWxConfigAutoJump, and no view
        // method is called.
        addDisposable(BaseApiFactory.requestWxConfig(scene).subscribe(WxConfigUtils::saveWxConfigAutoJump, this::handleFrequencyError));
    }
}
