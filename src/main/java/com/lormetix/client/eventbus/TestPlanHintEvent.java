package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 考试路径设置
 */
public class TestPlanHintEvent {
}
