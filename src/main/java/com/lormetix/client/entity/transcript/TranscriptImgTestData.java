/*
 * Carries the scores read from one score-report picture inside a BaseData envelope. A single
 * DataBean holds eleven int scores, the overall score and ten part scores. Each score has a plain
 * getter and setter with no range check, so any int is stored as given.
 */
package com.lormetix.client.entity.transcript;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;

/**
 * The scores read from a score-report picture; 0 where a score could not be read. DataBean is
 * Serializable: it is handed on to the score editor in a Bundle.
 */
public class TranscriptImgTestData extends BaseData {

    /**
     * Only the nested DataBean is Serializable, not this envelope, so it is the DataBean alone
     * that can go into a Bundle.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class's shape; adding,
     * removing or renaming a field changes it, and a copy serialized before such a change fails to
     * deserialize after it.
     */
    public static class DataBean implements Serializable {
        /**
         * An int starts at 0, the same value used for an unread score, so a score the answer
         * leaves out reads the same as one that could not be read.
         */
        private int overall;
        private int listening;
        private int reading;
        private int speaking;
        private int writing;
        private int grammar;
        private int fluency;
        private int pronunciation;
        private int spelling;
        private int vocabulary;
        private int writtenDiscourse;

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public int getListening() {
            return listening;
        }

        public void setListening(int listening) {
            this.listening = listening;
        }

        public int getReading() {
            return reading;
        }

        public void setReading(int reading) {
            this.reading = reading;
        }

        public int getSpeaking() {
            return speaking;
        }

        public void setSpeaking(int speaking) {
            this.speaking = speaking;
        }

        public int getWriting() {
            return writing;
        }

        public void setWriting(int writing) {
            this.writing = writing;
        }

        public int getGrammar() {
            return grammar;
        }

        public void setGrammar(int grammar) {
            this.grammar = grammar;
        }

        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public void setPronunciation(int pronunciation) {
            this.pronunciation = pronunciation;
        }

        public int getSpelling() {
            return spelling;
        }

        public void setSpelling(int spelling) {
            this.spelling = spelling;
        }

        public int getVocabulary() {
            return vocabulary;
        }

        public void setVocabulary(int vocabulary) {
            this.vocabulary = vocabulary;
        }

        public int getWrittenDiscourse() {
            return writtenDiscourse;
        }

        public void setWrittenDiscourse(int writtenDiscourse) {
            this.writtenDiscourse = writtenDiscourse;
        }
    }
}
