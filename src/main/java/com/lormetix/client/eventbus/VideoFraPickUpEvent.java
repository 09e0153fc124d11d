package com.lormetix.client.eventbus;

/**
 * @Description: 折叠视频课件
 */
public class VideoFraPickUpEvent {
}
