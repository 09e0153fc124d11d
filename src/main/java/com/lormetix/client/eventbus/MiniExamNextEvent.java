package com.lormetix.client.eventbus;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: 迷你考试页面 下一个词语
 */
public class MiniExamNextEvent {
}
