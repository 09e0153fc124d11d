/*
 * Maps a JSON object whose words array holds per-unit scoring entries into a list of WordsBean
 * objects, with each JSON key bound through Gson's @SerializedName. getWords never returns null.
 * If the array was absent, it stores a new empty list in the object and returns it, so entries
 * added to that list stay with the object. Every numeric field in WordsBean is an int, so each
 * numeric key must hold a whole number for Gson to read it into these fields.
 */
package com.lormetix.client.entity.oral;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IosRSScors {
    /**
     * char : 处计算在log上的单词总耗电能。
     * start : 0
     * end : 520
     * indict : 1
     * score : 14
     * senseref : 0
     * sensescore : 99
     * toneref : 0
     * tonescore : 99
     * stressref : 0
     * stressscore : 99
     * beginindex : 0
     * endindex : 7
     * fluency : 7
     * dur : 41
     */

    @SerializedName("words")
    private List<WordsBean> words;

    /**
     * The first call on an object without words creates the empty list and keeps it, so a second
     * call returns that same list instead of making a new one.
     */
    public List<WordsBean> getWords() {
        if (words != null) {
            return words;
        } else {
            words = new ArrayList<>();
            return words;
        }
    }

    /**
     * Stores the given list as it is, including null; a later getWords call then replaces a null
     * with a fresh empty list.
     */
    public void setWords(List<WordsBean> words) {
        this.words = words;
    }

    /**
     * One element of the words array. Its field is named charX because the JSON key is char, which
     * is a Java keyword and cannot be used as a field name.
     */
    public static class WordsBean {
        @SerializedName("char")
        private String charX;
        /**
         * start and end are a separate pair from beginindex and endindex; the sample in the class
         * comment shows 0 and 520 for the first pair and 0 and 7 for the second.
         */
        @SerializedName("start")
        private int start;
        @SerializedName("end")
        private int end;
        @SerializedName("indict")
        private int indict;
        @SerializedName("score")
        private int score;
        @SerializedName("senseref")
        private int senseref;
        @SerializedName("sensescore")
        private int sensescore;
        @SerializedName("toneref")
        private int toneref;
        @SerializedName("tonescore")
        private int tonescore;
        @SerializedName("stressref")
        private int stressref;
        @SerializedName("stressscore")
        private int stressscore;
        @SerializedName("beginindex")
        private int beginindex;
        @SerializedName("endindex")
        private int endindex;
        @SerializedName("fluency")
        private int fluency;
        @SerializedName("dur")
        private int dur;

        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEndindex() {
            return endindex;
        }

        public void setEndindex(int endindex) {
            this.endindex = endindex;
        }

        public int getStressscore() {
            return stressscore;
        }

        public void setStressscore(int stressscore) {
            this.stressscore = stressscore;
        }

        public int getBeginindex() {
            return beginindex;
        }

        public void setBeginindex(int beginindex) {
            this.beginindex = beginindex;
        }

        public int getSensescore() {
            return sensescore;
        }

        public void setSensescore(int sensescore) {
            this.sensescore = sensescore;
        }

        public int getTonescore() {
            return tonescore;
        }

        public void setTonescore(int tonescore) {
            this.tonescore = tonescore;
        }

        public int getToneref() {
            return toneref;
        }

        public void setToneref(int toneref) {
            this.toneref = toneref;
        }

        public String getCharX() {
            return charX;
        }

        public void setCharX(String charX) {
            this.charX = charX;
        }

        public int getStressref() {
            return stressref;
        }

        public void setStressref(int stressref) {
            this.stressref = stressref;
        }

        public int getSenseref() {
            return senseref;
        }

        public void setSenseref(int senseref) {
            this.senseref = senseref;
        }

        public int getIndict() {
            return indict;
        }

        public void setIndict(int indict) {
            this.indict = indict;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getDur() {
            return dur;
        }

        public void setDur(int dur) {
            this.dur = dur;
        }
    }
}
