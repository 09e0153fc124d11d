/*
 * Declares the contract for the SelfClass screen. Its View receives a video list, frequency videos
 * or an error message, and its Presenter interface adds no methods.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.VideoListData;

public class SelfClassConstract {
    public interface View extends IBaseView {
        void showVideoList(VideoListData data);
        void showFrequencyVideos(FrequencyVideoBean bean);
        void showError(String errorMessage);
    }
    public interface Presenter {

    }
}
