package com.client.ytkorean.library_base.event;

/**
 * A live online class is about to start; the screen in front offers to join it.
 */
public class OnlineComeEvent {
}
