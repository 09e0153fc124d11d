package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 控制底部加载更多4按钮1文本出现隐藏刷新
 */
public class ButtonChangeEvent {
}
