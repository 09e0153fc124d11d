/*
 * An event carrying a message string, a collection flag and an id; the constructor sets all three,
 * and with no setters they are only read back through getters.
 */
package com.lormetix.client.eventbus;

/**
 * The collect state of a shadow-reading theme changed (message "isCollect").
 */
public class MessageEvent {
    private String message;
    private int isCollection;
    private int id;

    public MessageEvent(String message, int isCollection, int id) {
        this.message = message;
        this.isCollection = isCollection;
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public int getId() {
        return id;
    }
}
