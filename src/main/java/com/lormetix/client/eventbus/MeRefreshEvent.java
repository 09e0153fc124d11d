package com.lormetix.client.eventbus;

/**
 * @Description: 刷新个人中心页面信息
 */
public class MeRefreshEvent {
}
