package com.lormetix.client.eventbus;

/**
 * @Description: 视频准备好callback调用此事件
 */
public class VideoPreparedEvent {
}
