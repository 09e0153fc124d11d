/*
 * Carries the common BaseData reply fields plus one DataBean describing a word: the word, two
 * phonetic strings, a translation, two audio strings, an int collection flag and an int colour.
 */
package com.lormetix.client.entity.oral;

import com.lormetix.client.entity.BaseData;

/**
 * The phonetics, translation and sound of a word, and whether it is in the word book.
 */
public class WordPhonetic extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String word;
        /**
         * phonetic and phoneticAm form a pair, as do audio and audioAm below. Each is a separate
         * String, and any of them can be null when not set.
         */
        private String phonetic;
        private String phoneticAm;
        private String translation;
        private String audio;
        private String audioAm;
        /**
         * An int flag that reads 0 if never set. Its getter and setter use the same spelling, so
         * renaming it means changing all three.
         */
        private int isColeection;
        /**
         * An int here, while ScoreColorBean holds its colours as strings, so the two can't be
         * compared directly.
         */
        private int color;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getPhonetic() {
            return phonetic;
        }

        public void setPhonetic(String phonetic) {
            this.phonetic = phonetic;
        }

        public String getPhoneticAm() {
            return phoneticAm;
        }

        public void setPhoneticAm(String phoneticAm) {
            this.phoneticAm = phoneticAm;
        }

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getAudioAm() {
            return audioAm;
        }

        public void setAudioAm(String audioAm) {
            this.audioAm = audioAm;
        }

        public int getIsColeection() {
            return isColeection;
        }

        public void setIsColeection(int isColeection) {
            this.isColeection = isColeection;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
