/*
 * Carries the filters picked in a drawer to a list screen as one read-only value. The ten-argument
 * constructor fills every field. The two-argument one sets only colour and frequentScreen, leaving
 * the other ints at 0 and both strings null.
 */
package com.lormetix.client.eventbus;

/**
 * The filters chosen in a list's drawer, handed to the list of the given type. The three screen
 * values are the digits of the screen mode: real, frequent, new/updated.
 */
public class UpdateListEvent {

    private int eventType;
    private int expScreen;
    private int frequentScreen;
    private int updateScreen;
    private int color;
    private int imageType;
    private String imageStr;
    private int epodes;
    private int sentenceType;
    private String orderRule;

    /**
     * With this short form, getScreenMode returns "0" + frequentScreen + "0", since expScreen and
     * updateScreen stay 0.
     */
    public UpdateListEvent(int color, int frequentScreen) {
        this.color = color;
        this.frequentScreen = frequentScreen;
    }

    public UpdateListEvent(int eventType, int expScreen, int frequentScreen, int updateScreen, int color,
                           int imageType, String imageStr, int epodes, int sentenceType, String orderRule) {
        this.eventType = eventType;
        this.expScreen = expScreen;
        this.frequentScreen = frequentScreen;
        this.updateScreen = updateScreen;
        this.color = color;
        this.imageType = imageType;
        this.imageStr = imageStr;
        this.epodes = epodes;
        this.sentenceType = sentenceType;
        this.orderRule = orderRule;
    }

    public int getEventType() {
        return eventType;
    }

    public int getExpScreen() {
        return expScreen;
    }

    public int getFrequentScreen() {
        return frequentScreen;
    }

    public int getUpdateScreen() {
        return updateScreen;
    }

    /**
     * The leading empty string makes each + append text instead of adding numbers, so 1, 0, 1
     * gives "101" and not 2.
     */
    public String getScreenMode() {
        return "" + expScreen + frequentScreen + updateScreen;
    }

    public int getColor() {
        return color;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImageStr() {
        return imageStr;
    }

    public int getEpodes() {
        return epodes;
    }

    public int getSentenceType() {
        return sentenceType;
    }

    public String getOrderRule() {
        return orderRule;
    }
}
