package com.client.ytkorean.library_base.widgets.frame.entity;

/**
 * The base screens' default EventBus event: it gives every subscriber class at least one
 * subscribing method, so registering never fails.
 */
public class DefaultEventData {
}
