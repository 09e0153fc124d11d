/*
 * Holds one engine reply for a read-aloud recording: the recording id, the audio address and an
 * error text at the top, and a ResultBean with the scores. ResultBean keeps overall, fluency, pron
 * and integrity as doubles and the keyword text and two keyword counts as strings. It also holds
 * an InfoBean with the tip code and a list of DetailsBean, each pairing a text with per-word
 * WordsBean scores. The per-word view is reached through result, then details, then words.
 */
package com.lormetix.client.entity.scores;

import java.util.List;

/**
 * The scoring engine result of a read-aloud recording.
 */
public class RAScore {

    private String recordId;
    private String audioUrl;
    /**
     * Separate from result, which stays null until setResult is called, so read scores only after
     * checking it.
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
        /**
         * An int id inside the result, apart from the string recordId at the top level.
         */
        private int id;
        private double overall;
        /**
         * A plain double here, while the sentence result in DetailListenScore wraps fluency in an
         * object.
         */
        private double fluency;
        private double pron;
        private double integrity;
        private double wavetime;
        private String keywords;
        /**
         * The counts are stored as strings, so using them as numbers needs parsing, and
         * Integer.parseInt throws on a null or non-numeric value.
         */
        private String keywordCount;
        private String notKeywordCount;
        private InfoBean info;
        private List<DetailsBean> details;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getOverall() {
            return overall;
        }

        public void setOverall(double overall) {
            this.overall = overall;
        }

        public double getFluency() {
            return fluency;
        }

        public void setFluency(double fluency) {
            this.fluency = fluency;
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

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getKeywordCount() {
            return keywordCount;
        }

        public void setKeywordCount(String keywordCount) {
            this.keywordCount = keywordCount;
        }

        public String getNotKeywordCount() {
            return notKeywordCount;
        }

        public void setNotKeywordCount(String notKeywordCount) {
            this.notKeywordCount = notKeywordCount;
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

        public static class InfoBean {
            /**
             * A double, unlike the int tipId of DetailListenScore.InfoBean, so comparing it with a
             * code needs a numeric check; Java cannot switch on a double.
             */
            private double tipId;

            public double getTipId() {
                return tipId;
            }

            public void setTipId(double tipId) {
                this.tipId = tipId;
            }
        }

        /**
         * Pairs a text with its WordsBean list; words stays null until setWords is called, so
         * iterate only after a null check.
         */
        public static class DetailsBean {
            private String text;
            private List<WordsBean> words;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<WordsBean> getWords() {
                return words;
            }

            public void setWords(List<WordsBean> words) {
                this.words = words;
            }

            public static class WordsBean {
                private String text;
                /**
                 * An int for each word, while the scores of ResultBean are doubles.
                 */
                private int score;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }
            }
        }
    }
}
