package com.lormetix.client.eventbus;

/**
 * A post was published: the feeds reload. cardId and color name the topic it was posted to (color
 * stays null when only the id is given).
 */
public class DynamicRefreshEvent {
    private int cardId;
    private String color;

    public DynamicRefreshEvent(int cardId) {
        this.cardId = cardId;
    }

    public DynamicRefreshEvent(int cardId, String color) {
        this.cardId = cardId;
        this.color = color;
    }

    public int getCardId() {
        return cardId;
    }

    public String getColor() {
        return color;
    }
}
