/*
 * Empty event, so posting an instance is itself the stop signal.
 */
package com.lormetix.client.eventbus;

/**
 * fragment停止
 */

public class FragmentStopEvent {
    public FragmentStopEvent() {
    }
}
