/*
 * Scroll-to-bottom event; text stays null unless same-package code assigns it.
 */
package com.client.ytkorean.library_base.event;

/**
 * 发送过来的滚动到底部事件
 */
public class ContractsBottomEvent {

    String text;

    public String getText() {
        return text;
    }
}
