/*
 * Holds the per-word scoring of a spoken answer as a two-level tree: words, then each word's
 * phones, with a text and a double score at each level.
 */
package com.lormetix.client.entity.oral;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The word details of a spoken answer, each with its phones and their scores.
 */
public class ASQDetailList {

    private List<WordsBean> words;

    public List<WordsBean> getWords() {
        return words;
    }

    public void setWords(List<WordsBean> words) {
        this.words = words;
    }

    public static class WordsBean {

        /**
         * Gson reads the JSON key "char" into charX, because char is a reserved word in Java and
         * cannot be used as a field name.
         */
        @SerializedName("char")
        private String charX;
        private double score;
        /**
         * Gson leaves this field null when the key is absent, so code that walks the phones should
         * check it first.
         */
        private List<PhoneBean> phone;

        public String getCharX() {
            return charX;
        }

        public void setCharX(String charX) {
            this.charX = charX;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public List<PhoneBean> getPhone() {
            return phone;
        }

        public void setPhone(List<PhoneBean> phone) {
            this.phone = phone;
        }

        public static class PhoneBean {

            /**
             * The same mapping applies at phone level: the key "char" fills charX.
             */
            @SerializedName("char")
            private String charX;
            private double score;

            public String getCharX() {
                return charX;
            }

            public void setCharX(String charX) {
                this.charX = charX;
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
