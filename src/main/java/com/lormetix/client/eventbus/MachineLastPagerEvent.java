package com.lormetix.client.eventbus;

/**
 * @Description: 上一个子化繁体字fragment
 */
public class MachineLastPagerEvent {
}
