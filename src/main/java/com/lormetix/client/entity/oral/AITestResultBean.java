/*
 * Wraps one recognition result whose only value is the rec string, reached through
 * getResult().getRec(); result is null until it is set, so check it before calling getRec.
 */
package com.lormetix.client.entity.oral;

/**
 * The speech recognition result of a recording.
 */
public class AITestResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String rec;

        public String getRec() {
            return rec;
        }

        public void setRec(String rec) {
            this.rec = rec;
        }
    }
}
