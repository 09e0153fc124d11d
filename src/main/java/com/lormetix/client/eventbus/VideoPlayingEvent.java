package com.lormetix.client.eventbus;

/**
 * @Description: 视频正在播放事件传给VideoFullScreenActivity页面刷新数据
 * VideoIntro页面刷新数据
 * VideoDetailActivity页面刷新数据
 */
public class VideoPlayingEvent {
}
