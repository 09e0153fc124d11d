/*
 * Defines the calls between the public-class screen and its presenter. The View interface is what
 * PublicClassActivity implements and PublicClassPresenter calls with loaded data, reservation
 * results and messages. Presenter is an empty marker interface.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;

public class PublicClassConstract {

  public interface View extends IBaseView {
    void showVideoDetail(PublicVideoDetailBean detail);
    void showVideoList(VideoListInfoBean videoList);
    void onReserveSuccess(BaseDataT result);
    void showToast(String message);
  }

  public interface Presenter {}
}
