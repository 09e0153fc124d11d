/*
 * Holds one engine reply for a scored sentence: the recording id, the audio address, an error
 * text, and a ResultBean with the numbers. ResultBean nests a FluencyBean for the fluency score,
 * an InfoBean that carries the tip code, and a list of DetailsBean with one entry per scored word.
 * The fluency score sits one level deeper than overall and pron, so reading it takes
 * result.getFluency().getOverall().
 */
package com.lormetix.client.entity.scores;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The speech engine's result of one shadow-reading sentence (sentence scoring): scores, the
 * engine's tip, per-character details, and the recording's id and uploaded address.
 */
public class DetailListenScore {

    private String recordId;
    private String audioUrl;
    /**
     * Independent of result, and the class does not tie the two together; result stays null until
     * it is set, so check it before reading scores.
     */
    private String error;
    private ResultBean result;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private double overall;
        private double pron;
        private double integrity;
        private double wavetime;
        /**
         * An object rather than a number, so the fluency score is read from FluencyBean.overall.
         */
        private FluencyBean fluency;
        private InfoBean info;
        private List<DetailsBean> details;

        public double getOverall() {
            return overall;
        }

        public void setOverall(double overall) {
            this.overall = overall;
        }

        public double getPron() {
            return pron;
        }

        public void setPron(double pron) {
            this.pron = pron;
        }

        public double getIntegrity() {
            return integrity;
        }

        public void setIntegrity(double integrity) {
            this.integrity = integrity;
        }

        public double getWavetime() {
            return wavetime;
        }

        public void setWavetime(double wavetime) {
            this.wavetime = wavetime;
        }

        public FluencyBean getFluency() {
            return fluency;
        }

        public void setFluency(FluencyBean fluency) {
            this.fluency = fluency;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }
    }

    /**
     * Wraps a single overall value; ResultBean.fluency stays null until it is set, so the nested
     * read needs a null check.
     */
    public static class FluencyBean {
        private double overall;

        public double getOverall() {
            return overall;
        }

        public void setOverall(double overall) {
            this.overall = overall;
        }
    }

    /** tipId: 10000 no sound, 10001-10003 not complete, 10004 low, 10005 noisy. */
    public static class InfoBean {
        private int tipId;

        public int getTipId() {
            return tipId;
        }

        public void setTipId(int tipId) {
            this.tipId = tipId;
        }
    }

    /** One scored word of the sentence, with its place in the reference text. */
    public static class DetailsBean {
        /**
         * char is a Java keyword, so the field is named charX and Gson's SerializedName binds the
         * JSON key "char" to it.
         */
        @SerializedName("char")
        private String charX;
        /**
         * The per-word score is an int, unlike the double scores of ResultBean.
         */
        private int score;
        private int beginindex;
        private int endindex;
    }
}
