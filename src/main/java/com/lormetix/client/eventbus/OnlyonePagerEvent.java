package com.lormetix.client.eventbus;

/**
 * @Description: 只有一个子化繁体字fragment
 */
public class OnlyonePagerEvent {
}
