/*
 * Wraps two lists of filter choices for repeat-sentence lists, epodes and sentence, where each
 * entry is a numeric val with a display name. data and both lists are null until set.
 */
package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The epode and sentence-length types of repeat-sentence lists.
 */
public class RsLeftTypeData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * EpodesBean and SentenceBean have the same fields but are distinct types, so an entry of
         * one list cannot be put into the other without copying.
         */
        private List<EpodesBean> epodes;
        private List<SentenceBean> sentence;

        public List<EpodesBean> getEpodes() {
            return epodes;
        }

        public void setEpodes(List<EpodesBean> epodes) {
            this.epodes = epodes;
        }

        public List<SentenceBean> getSentence() {
            return sentence;
        }

        public void setSentence(List<SentenceBean> sentence) {
            this.sentence = sentence;
        }

        public static class EpodesBean {
            /**
             * val is the number kept with the display name; this class does not map names to
             * values, so any pairing comes from the values supplied.
             */
            private int val;
            private String name;

            public int getVal() {
                return val;
            }

            public void setVal(int val) {
                this.val = val;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class SentenceBean {
            private int val;
            private String name;

            public int getVal() {
                return val;
            }

            public void setVal(int val) {
                this.val = val;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
