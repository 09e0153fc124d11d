package com.lormetix.client.eventbus;

/**
 * Asks the practice page to switch to its message (comments) tab.
 */
public class CutToMessageEvent {
}
