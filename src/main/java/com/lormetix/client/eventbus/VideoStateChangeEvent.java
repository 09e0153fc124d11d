/*
 * Carries an int video status and, optionally, the activity or fragment that sent it. Each
 * constructor sets at most one of baseActivity and baseFragment and leaves the other null, so
 * receivers must check which one is present.
 */
package com.lormetix.client.eventbus;

import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;

/**
 * @Description: 更新详细页信息
 */
public class VideoStateChangeEvent {

    public BaseMvcActivity baseActivity;
    public BaseMvcFragment baseFragment;
    public int videoStatus;

    /**
     * This form leaves both references null and the status at 0.
     */
    public VideoStateChangeEvent() {
    }

    public VideoStateChangeEvent(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public VideoStateChangeEvent(BaseMvcActivity baseActivity, int videoStatus) {
        this.baseActivity = baseActivity;
        this.videoStatus = videoStatus;
    }

    public VideoStateChangeEvent(BaseMvcFragment baseFragment, int videoStatus) {
        this.baseFragment = baseFragment;
        this.videoStatus = videoStatus;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }
}
