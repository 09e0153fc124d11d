package com.lormetix.client.widgets.fillbank;

import java.util.ArrayList;
import java.util.List;

/**
 * A blank of a fill-in passage: its text range [start, end), its correct answer and, for blanks
 * answered from a list, the options.
 */
public class AnswerRange {

    public int start;
    public int end;
    public String answer;
    public List<String> options = new ArrayList<>();

    public AnswerRange(int start, int end, String answer) {
        this.start = start;
        this.end = end;
        this.answer = answer;
    }

    public AnswerRange(int start, int end, String answer, List<String> options) {
        this(start, end, answer);
        this.options = options;
    }
}
