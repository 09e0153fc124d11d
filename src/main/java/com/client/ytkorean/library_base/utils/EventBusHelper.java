package com.client.ytkorean.library_base.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * @类功能说明：EventBus 帮助类
 */

public class EventBusHelper {

    private EventBusHelper() {
        // Throwing stops instantiation even through reflection.
        throw new UnsupportedOperationException("can't be init");
    }

    /**
     * 注册EventBus
     *
     * @param subscriber 订阅者
     */
    public static void register(Object subscriber) {
        // Every method uses the default EventBus, so subscribers registered here only receive
        // events posted to that same bus.
        EventBus.getDefault().register(subscriber);
    }

    /**
     * 注销
     *
     * @param subscriber 注销者
     */
    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * 发送消息
     *
     * @param message 消息
     */
    public static void post(Object message) {
        EventBus.getDefault().post(message);
    }

    /**
     * 发送粘性消息
     *
     * @param message 消息
     */
    public static  void postSticky(Object message) {
        // The last event of each type stays cached and is delivered to sticky subscribers
        // registered later.
        EventBus.getDefault().postSticky(message);
    }
}
