package com.lormetix.client.eventbus;

/**
 * @Description: 精品试题 test页面测试
 */
public class PracticeListEvent {

}
