package com.lormetix.client.eventbus;

/**
 * @Description: 092
 */
public class MessageClickEvent {
}
