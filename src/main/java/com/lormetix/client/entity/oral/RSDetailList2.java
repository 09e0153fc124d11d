/*
 * Maps a flat words array of per-character scoring entries, as in the sample above, to a list of
 * WordsBean objects through Gson's @SerializedName. Unlike the similar classes in this package,
 * getWords returns the field unchanged, so it is null when the JSON had no words array. Every
 * score, reference, timing and duration field is a double and accepts values such as 9.95 or
 * 51.99. Only beginindex and endindex are ints.
 */
package com.lormetix.client.entity.oral;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//"rs_detail": {
//        "words": [
//        {
//        "char": "l",
//        "start": 9600,
//        "end": 9680,
//        "indict": 1.0,
//        "score": 9.95,
//        "senseref": 1.0,
//        "sensescore": 51.99,
//        "toneref": 1.0,
//        "tonescore": 99.98,
//        "stressref": 0.0,
//        "stressscore": 0.01,
//        "beginindex": 0,
//        "endindex": 1,
//        "fluency": 6.6,
//        "dur": 8,
//        "pause_score": 0,
//        "pause_ref": 0
//        },
//        {
//        "char": "i",
//        "start": 10640,
//        "end": 10720,
//        "indict": 4.0,
//        "score": 51.0,
//        "senseref": 4.0,
//        "sensescore": 2.0,
//        "toneref": 4.0,
//        "tonescore": 84.0,
//        "stressref": 0.0,
//        "stressscore": 78.0,
//        "beginindex": 1,
//        "endindex": 2,
//        "fluency": 6.6,
//        "dur": 8,
//        "pause_score": 0,
//        "pause_ref": 0
//        }
//        ]
//        }
public class RSDetailList2 {
    /**
     * char : l
     * start : 9600.0
     * end : 9680.0
     * indict : 1.0
     * score : 9.95
     * senseref : 1.0
     * sensescore : 51.99
     * toneref : 1.0
     * tonescore : 99.98
     * stressref : 0.0
     * stressscore : 0.01
     * beginindex : 0
     * endindex : 1
     * fluency : 6.6
     * dur : 8.0
     * pause_score : 0.0
     * pause_ref : 0.0
     */

    @SerializedName("words")
    private List<WordsBean> words;

    /**
     * Returns null when the words array was absent or when setWords was given null, so callers
     * must check before iterating.
     */
    public List<WordsBean> getWords() {
        return words;
    }

    /**
     * Stores the list as given, with no copy and no replacement for null.
     */
    public void setWords(List<WordsBean> words) {
        this.words = words;
    }

    /**
     * One element of the words array, covering the keys shown in the sample, including the two
     * pause keys.
     */
    public static class WordsBean {
        /**
         * Named charX because char is a Java keyword and cannot be a field name.
         */
        @SerializedName("char")
        private String charX;
        /**
         * start and end are doubles; the sample has 9600 and 9680 for the first entry, and values
         * with a fractional part would also fit.
         */
        @SerializedName("start")
        private double start;
        @SerializedName("end")
        private double end;
        @SerializedName("indict")
        private double indict;
        @SerializedName("score")
        private double score;
        @SerializedName("senseref")
        private double senseref;
        @SerializedName("sensescore")
        private double sensescore;
        @SerializedName("toneref")
        private double toneref;
        @SerializedName("tonescore")
        private double tonescore;
        @SerializedName("stressref")
        private double stressref;
        @SerializedName("stressscore")
        private double stressscore;
        /**
         * The only int fields; in the sample, the first entry has 0 and 1 and the second has 1 and
         * 2, so each entry follows on from the previous one.
         */
        @SerializedName("beginindex")
        private int beginindex;
        @SerializedName("endindex")
        private int endindex;
        @SerializedName("fluency")
        private double fluency;
        @SerializedName("dur")
        private double dur;
        @SerializedName("pause_score")
        private double pauseScore;
        @SerializedName("pause_ref")
        private double pauseRef;

        public String getCharX() {
            return charX;
        }

        public void setCharX(String charX) {
            this.charX = charX;
        }

        public double getStart() {
            return start;
        }

        public void setStart(double start) {
            this.start = start;
        }

        public double getEnd() {
            return end;
        }

        public void setEnd(double end) {
            this.end = end;
        }

        public double getIndict() {
            return indict;
        }

        public void setIndict(double indict) {
            this.indict = indict;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getSenseref() {
            return senseref;
        }

        public void setSenseref(double senseref) {
            this.senseref = senseref;
        }

        public double getSensescore() {
            return sensescore;
        }

        public void setSensescore(double sensescore) {
            this.sensescore = sensescore;
        }

        public double getToneref() {
            return toneref;
        }

        public void setToneref(double toneref) {
            this.toneref = toneref;
        }

        public double getTonescore() {
            return tonescore;
        }

        public void setTonescore(double tonescore) {
            this.tonescore = tonescore;
        }

        public double getStressref() {
            return stressref;
        }

        public void setStressref(double stressref) {
            this.stressref = stressref;
        }

        public double getStressscore() {
            return stressscore;
        }

        public void setStressscore(double stressscore) {
            this.stressscore = stressscore;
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

        public double getFluency() {
            return fluency;
        }

        public void setFluency(double fluency) {
            this.fluency = fluency;
        }

        public double getDur() {
            return dur;
        }

        public void setDur(double dur) {
            this.dur = dur;
        }

        public double getPauseScore() {
            return pauseScore;
        }

        public void setPauseScore(double pauseScore) {
            this.pauseScore = pauseScore;
        }

        public double getPauseRef() {
            return pauseRef;
        }

        public void setPauseRef(double pauseRef) {
            this.pauseRef = pauseRef;
        }
    }
}
