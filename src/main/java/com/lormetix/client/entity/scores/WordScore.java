/*
 * Holds one engine reply for a word or sentence: the recording id, the audio address, the
 * reference text and an error at the top, and a ResultBean. ResultBean has overall, pron and
 * wavetime as doubles, an InfoBean tip code and a list of DetailsBean. Each DetailsBean carries
 * two separate lists: PhoneBean entries, each with a charX text and a double score, and StressBean
 * entries, each with a charX text and an int ref.
 */
package com.lormetix.client.entity.scores;

import java.util.List;

/**
 * The scoring engine result of a word or sentence recording.
 */
public class WordScore {

    private String recordId;
    private String audioUrl;
    /**
     * The reference text is kept at the top level of the reply rather than inside result.
     */
    private String refText;
    /**
     * Independent of result, which stays null until setResult is called; check result before
     * reading scores.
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

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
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
        private double wavetime;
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

        public double getWavetime() {
            return wavetime;
        }

        public void setWavetime(double wavetime) {
            this.wavetime = wavetime;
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
             * Held as a double like the tipId in RAScore, so comparisons must be numeric and
             * cannot use a switch.
             */
            private double tipId;

            public double getTipId() {
                return tipId;
            }

            public void setTipId(double tipId) {
                this.tipId = tipId;
            }
        }

        public static class DetailsBean {
            /**
             * phone and stress are set separately, and nothing here keeps them the same length or
             * order; either list stays null until its setter is called.
             */
            private List<PhoneBean> phone;
            private List<StressBean> stress;

            public List<PhoneBean> getPhone() {
                return phone;
            }

            public void setPhone(List<PhoneBean> phone) {
                this.phone = phone;
            }

            public List<StressBean> getStress() {
                return stress;
            }

            public void setStress(List<StressBean> stress) {
                this.stress = stress;
            }

            public static class PhoneBean {
                private String charX;
                /**
                 * A double, unlike the int ref of StressBean.
                 */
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

            public static class StressBean {
                private String charX;
                private int ref;

                public String getCharX() {
                    return charX;
                }

                public void setCharX(String charX) {
                    this.charX = charX;
                }

                public int getRef() {
                    return ref;
                }

                public void setRef(int ref) {
                    this.ref = ref;
                }
            }
        }
    }
}
