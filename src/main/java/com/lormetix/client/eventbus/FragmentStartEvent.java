/*
 * Empty event, so posting an instance is itself the start signal.
 */
package com.lormetix.client.eventbus;

/**
 * fragment开始
 */

public class FragmentStartEvent {

    public FragmentStartEvent() {
    }
}
