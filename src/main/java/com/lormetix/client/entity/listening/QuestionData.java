/*
 * Holds the options of one choice question as a list of records, each with its text, an index, a
 * checked flag and an answer flag.
 */
package com.lormetix.client.entity.listening;

import java.util.List;

/**
 * The options of a choice question.
 */
public class QuestionData {

    private List<QuestionBean> question;

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    public static class QuestionBean {
        private String q;
        /**
         * index is stored separately from the option's place in the list, and nothing keeps the
         * two equal.
         */
        private int index;
        /**
         * check and answer are independent flags; comparing them is left to callers.
         */
        private boolean check;
        private boolean answer;

        public String getQ() {
            return q;
        }

        public void setQ(String q) {
            this.q = q;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isAnswer() {
            return answer;
        }

        public void setAnswer(boolean answer) {
            this.answer = answer;
        }
    }
}
