package com.lormetix.client.eventbus;

/**
 * @Description: 展开视频课件
 */
public class VideoFraUnfoldEvent2 {
}
