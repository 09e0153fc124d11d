/*
 * Holds the per-sentence scoring of a read-aloud answer as a two-level tree: words holds
 * WordsBeanX sentences, each with a text, a double score, a begin and end index, and its own list
 * of WordsBean words that have a text and a score. The outer and inner fields share the name words
 * but hold different types.
 */
package com.lormetix.client.entity.oral;

import java.util.List;

/**
 * The sentence details of a read-aloud score, each with its words and their scores.
 */
public class RADetailList {

    private List<WordsBeanX> words;

    public List<WordsBeanX> getWords() {
        return words;
    }

    public void setWords(List<WordsBeanX> words) {
        this.words = words;
    }

    public static class WordsBeanX {

        private String text;
        private double score;
        /**
         * beginindex and endindex are ints, and nothing checks that begin does not exceed end or
         * that either lies inside the text; both are returned exactly as stored.
         */
        private int beginindex;
        private int endindex;
        private List<WordsBean> words;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getBeginindex() {
            return beginindex;
        }

        public void setBeginindex(int beginindex) {
            this.beginindex = beginindex;
        }

        public int getEndindex() {
            return endindex;
        }

        public void setEndindex(int endindex) {
            this.endindex = endindex;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        public void setWords(List<WordsBean> words) {
            this.words = words;
        }

        public static class WordsBean {

            private String text;
            private double score;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }
        }
    }
}
