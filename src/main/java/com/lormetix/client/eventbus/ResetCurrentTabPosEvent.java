/*
 * Empty event, so its arrival alone is what subscribers react to.
 */
package com.lormetix.client.eventbus;

public class ResetCurrentTabPosEvent {
}
