package com.client.ytkorean.user_welfare.module;

/**
 * One line of the questionnaire's chat: a question (left) or the user's answer (right).
 */
public class ReplyBean {

    private boolean question;
    private String content;

    public ReplyBean(boolean question, String content) {
        this.question = question;
        this.content = content;
    }

    public boolean isQuestion() {
        return question;
    }

    public String getContent() {
        return content;
    }
}
