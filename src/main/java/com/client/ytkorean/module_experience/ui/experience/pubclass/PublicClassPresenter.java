/*
 * Loads the public-class data and reports it to PublicClassConstract.View. Each public method
 * starts a request from an API factory and registers it with addSubscription. Only a response
 * whose message equals "success" reaches the matching view method. Any other message, and any
 * error's message, goes to showToast instead.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import com.client.ytkorean.library_base.base.BaseApiFactory;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.module_experience.api.ExpApiFactory;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;

public class PublicClassPresenter extends BasePresenter<PublicClassConstract.View>
    implements PublicClassConstract.Presenter {

  public PublicClassPresenter(PublicClassConstract.View view) {
    super(view);
  }

  /**
   * The answer goes to showVideoDetail, which restarts the player with the new video.
   */
  public void loadVideoDetail(int id) {
    addSubscription(ExpApiFactory.getPublicVideoDetail(id)
        .subscribe(this::onVideoDetailLoaded, this::onVideoDetailError));
  }

  private void onVideoDetailLoaded(PublicVideoDetailBean bean) {
    // Detail and list responses are checked through getMessage, while the reservation result uses
    // getMsg.
    if ("success".equals(bean.getMessage())) {
      view.showVideoDetail(bean);
    } else {
      view.showToast(bean.getMessage());
    }
  }

  private void onVideoDetailError(Throwable e) {
    view.showToast(e.getMessage());
  }

  /**
   * Takes no arguments. The answer feeds showVideoList, which rebuilds the whole list adapter.
   */
  public void loadVideoList() {
    addSubscription(ExpApiFactory.getVideoListInfo()
        .subscribe(this::onVideoListLoaded, this::onVideoListError));
  }

  private void onVideoListLoaded(VideoListInfoBean videoListInfoBean) {
    if ("success".equals(videoListInfoBean.getMessage())) {
      view.showVideoList(videoListInfoBean);
    } else {
      view.showToast(videoListInfoBean.getMessage());
    }
  }

  private void onVideoListError(Throwable e) {
    view.showToast(e.getMessage());
  }

  /**
   * Sends the reservation. onReserveSuccess is called only when the result's msg is "success".
   */
  public void reserveCourse() {
    addSubscription(ExpApiFactory.addRecentlyLive()
        .subscribe(this::onReserveResult, this::onReserveError));
  }

  private void onReserveResult(BaseDataT result) {
    if ("success".equals(result.getMsg())) {
      view.onReserveSuccess(result);
    } else {
      view.showToast(result.getMsg());
    }
  }

  private void onReserveError(Throwable e) {
    view.showToast(e.getMessage());
  }

  /**
   * Asks for the WeChat consultant jump of this place of the app (scene) and follows it.
   */
  public void loadAdvisory(String scene) {
    // Success passes the config straight to WxConfigUtils.saveWxConfigAutoJump. Errors reuse the
    // reservation error handler, so a failure shows up as a toast of its message.
    addSubscription(BaseApiFactory.requestWxConfig(scene)
        .subscribe(WxConfigUtils::saveWxConfigAutoJump, this::onReserveError));
  }
}
