package com.lormetix.client.eventbus;

/**
 * @Description: 视频停止播放
 */
public class VideoStopEvent {
}
