/*
 * Holds one word from WordSpiltUtil.splitWords: its start offset and exclusive end offset in the
 * source text, its text, its position in the word list, and the background span SelectWordTextView
 * attaches when the word is picked.
 */
package com.lormetix.client.widgets.selectview;

import android.text.style.BackgroundColorSpan;

public class WordInfo {
    private int start;
    /**
     * Exclusive, so end minus start equals the word's length.
     */
    private int end;
    private String text;
    private int index;
    /**
     * Stays null until the word is first picked; it is then reused on later picks.
     */
    private BackgroundColorSpan span;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public BackgroundColorSpan getSpan() {
        return span;
    }

    public void setSpan(BackgroundColorSpan span) {
        this.span = span;
    }
}
