package com.lormetix.client.eventbus;

/**
 * @Description: 下一个子化繁体字fragment
 */
public class MachineNextPagerEvent {
}
