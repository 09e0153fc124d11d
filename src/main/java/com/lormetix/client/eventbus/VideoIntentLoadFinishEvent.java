package com.lormetix.client.eventbus;

/**
 * @Description: 全屏视频加载完毕传递变量到视频页判断需要刷新
 */
public class VideoIntentLoadFinishEvent {
}
