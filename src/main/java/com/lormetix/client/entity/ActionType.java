package com.lormetix.client.entity;

/**
 * The install's conversion type, reported once (0 = opened the login screen).
 */
public class ActionType {

    private int actionType;

    public ActionType(int actionType) {
        this.actionType = actionType;
    }
}
