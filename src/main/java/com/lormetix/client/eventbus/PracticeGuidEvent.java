package com.lormetix.client.eventbus;

/**
 * @Description: 阅读指导 test页面测试
 */
public class PracticeGuidEvent {

}
