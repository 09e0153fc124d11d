package com.lormetix.client.ui.activity.newpractice.adapter;

/**
 * Describe:播放状态监听
 */
public interface AudioStatusListener {

    /**
     * 播放完毕
     */
    void onAudioComplete();

    /**
     * 播放暂停
     */
    void onAudioPause();

    /**
     * 播放开始
     */
    void onAudioPlay();
}
