package com.lormetix.client.entity;

/**
 * The colour label, hotness and title that a practice question shows on lists.
 */
public class PracticeColor {

    private int color;
    private int hot;
    private String title;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
