package com.lormetix.client.eventbus;

/**
 * A plain message event (the shadow-reading genre picked in the side list).
 */
public class DefaultEvent {
    private String message;

    public DefaultEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
