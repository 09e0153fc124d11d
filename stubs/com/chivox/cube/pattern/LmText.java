// Stand-in for one reference answer of a Chivox open question (com.chivox.cube.pattern.LmText,
// proprietary SDK, not served).
package com.chivox.cube.pattern;

public class LmText {

    private String text;
    private String answer;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
