package com.lormetix.client.widgets.dragfillblank;

/**
 * A blank of a drag-and-drop passage: its text range [start, end) and its correct answer.
 */
public class TagAnswerRange {

    public int start;
    public int end;
    public String answer;

    public TagAnswerRange(int start, int end, String answer) {
        this.start = start;
        this.end = end;
        this.answer = answer;
    }
}
