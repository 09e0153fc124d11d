/*
 * Empty event, so posting an instance is itself the load-finished signal.
 */
package com.lormetix.client.eventbus;

/**
 * 电影页面数据加载完毕
 */
public class MachineDataLoadFinish {

    public MachineDataLoadFinish() {
    }
}
