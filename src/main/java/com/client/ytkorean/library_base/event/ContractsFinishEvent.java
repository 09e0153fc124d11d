/*
 * Contract-finished event carrying a text string fixed at construction, with no setter.
 */
package com.client.ytkorean.library_base.event;

/**
 * 合同签订结束事件
 */
public class ContractsFinishEvent {
    String text;

    public ContractsFinishEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
