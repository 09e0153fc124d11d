/*
 * Models one page of the words collected in one word book. Each DataBean pairs the server's word
 * data with two client-side row flags. BilingualBean holds the example sentences. Both beans are
 * Serializable, so a word with its sentences can be serialized as one object.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the words collected in one word book.
 */
public class NewWordBookCollectData extends BaseData {

    /**
     * Null if absent; a caller must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One collected word: UK/US phonetics and audio, translation and example sentences. */
    public static class DataBean implements Serializable {
        /**
         * A long, so word ids beyond the int range fit.
         */
        private long id;
        private String word;
        private String phonetic;
        /**
         * Each pronunciation comes as a pair, the plain field and its Am twin; either may be null
         * if the response leaves it out.
         */
        private String phoneticAm;
        private String audio;
        private String audioAm;
        private String translation;
        /**
         * Held as an int; how it maps to a displayed colour is left to the caller.
         */
        private int color;
        private long createTime;
        /**
         * Null or empty when a word has no example sentences; callers should check before showing
         * them.
         */
        private List<BilingualBean> bilingual;
        /** Row state of the list: selected in manage mode, translation shown. */
        private int isSelect;
        /**
         * Not transient, unlike the folder flag in MyFavoriteData, so both row flags are kept when
         * a bean is serialized. showTran defaults to false, so a fresh row starts with its
         * translation hidden.
         */
        private boolean showTran;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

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

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public List<BilingualBean> getBilingual() {
            return bilingual;
        }

        public void setBilingual(List<BilingualBean> bilingual) {
            this.bilingual = bilingual;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public boolean isShowTran() {
            return showTran;
        }

        public void setShowTran(boolean showTran) {
            this.showTran = showTran;
        }

        /** An example sentence and its translation. */
        public static class BilingualBean implements Serializable {
            /**
             * source and target are a sentence and its translation; either may be null if the
             * response omits it.
             */
            private String source;
            private String target;

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getTarget() {
                return target;
            }

            public void setTarget(String target) {
                this.target = target;
            }
        }
    }
}
