package com.lormetix.client.eventbus;

/**
 * @Description: 切换网络节点
 */
public class ChooseNetEvent {
}
