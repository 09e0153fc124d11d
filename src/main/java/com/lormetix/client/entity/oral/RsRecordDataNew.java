/*
 * Models one scoring result as nested plain objects. The top level holds four strings and a
 * ResultBeanXX; that holds five double scores and a ResultBeanX, which in turn holds three curve
 * objects typed from RSDetailList.WordsBean and a list of per-word DetailBean entries. Unlike most
 * replies in this package it doesn't extend BaseData, so it has none of the common reply fields.
 * The word scores are reached through two getResult calls in a row, e.g.
 * bean.getResult().getResult().getDetail().
 */
package com.lormetix.client.entity.oral;

import java.util.List;

/**
 * A repeat-sentence score as the speech engine returns it: the record id, the uploaded audio's
 * address and the result (scores, duration in ms, and the word details with the voice curves).
 */
public class RsRecordDataNew {

    private String tokenId;
    private String recordId;
    private String audioUrl;
    private String refText;
    /**
     * Null until set. Each of the two result levels can be null on its own, so every step of the
     * getResult chain needs a null check.
     */
    private ResultBeanXX result;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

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

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public ResultBeanXX getResult() {
        return result;
    }

    public void setResult(ResultBeanXX result) {
        this.result = result;
    }

    /**
     * Doubles default to 0.0, so a score that was never set reads the same as a real score of
     * zero.
     */
    public static class ResultBeanXX {
        private double overall;
        private double fluency;
        private double pron;
        private double integrity;
        private double wavetime;
        private ResultBeanX result;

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

        public ResultBeanX getResult() {
            return result;
        }

        public void setResult(ResultBeanX result) {
            this.result = result;
        }

        /**
         * The word details and the voice curves, in the shape RSDetailList.WordsBean reads back.
         */
        public static class ResultBeanX {
            /**
             * energy and f0 share the CurveListBean type, while speed uses CurveBean. Code written
             * for CurveListBean can therefore take energy and f0 alike, but not speed.
             */
            private RSDetailList.WordsBean.CurveListBean energy;
            private RSDetailList.WordsBean.CurveBean speed;
            private RSDetailList.WordsBean.CurveListBean f0;
            /**
             * Kept in the order set and null until set. Each DetailBean pairs one word with its
             * score, and nothing here checks that the words match refText.
             */
            private List<DetailBean> detail;

            public RSDetailList.WordsBean.CurveListBean getEnergy() {
                return energy;
            }

            public void setEnergy(RSDetailList.WordsBean.CurveListBean energy) {
                this.energy = energy;
            }

            public RSDetailList.WordsBean.CurveBean getSpeed() {
                return speed;
            }

            public void setSpeed(RSDetailList.WordsBean.CurveBean speed) {
                this.speed = speed;
            }

            public RSDetailList.WordsBean.CurveListBean getF0() {
                return f0;
            }

            public void setF0(RSDetailList.WordsBean.CurveListBean f0) {
                this.f0 = f0;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            /**
             * One word and its double score: a missing word stays null, and a missing score reads
             * as 0.0.
             */
            public static class DetailBean {
                private String word;
                private double score;

                public String getWord() {
                    return word;
                }

                public void setWord(String word) {
                    this.word = word;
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
}
