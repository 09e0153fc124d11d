package com.lormetix.client.eventbus;

/**
 * @Description: 提交完作业之后，执行学习打卡界面动画
 */
public class ClockSuccesEvent {
}
