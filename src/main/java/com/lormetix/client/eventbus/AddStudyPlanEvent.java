package com.lormetix.client.eventbus;

/**
 * @Description: 重新加载添加学习计划页面数据
 */
public class AddStudyPlanEvent {
}
