package com.lormetix.client.eventbus;

/**
 * @Description: 百度语音智能快速断横拆切换分开
 */
public class TranscriptResultEvent {
}
