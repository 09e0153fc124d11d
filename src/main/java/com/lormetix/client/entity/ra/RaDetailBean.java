/*
 * Holds a read-aloud reply: the common BaseData fields plus a DataBean with the question's long
 * id, a title, three share strings and a list of DataSubBean sentences. Each DataSubBean holds a
 * long id and five strings. Only DataSubBean implements Serializable.
 */
package com.lormetix.client.entity.ra;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * A Read Aloud question split into sentences: one page (DataSubBean) per sentence.
 */
public class RaDetailBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike DataSubBean, so the whole question can't be passed the way a single
     * sentence is.
     */
    public static class DataBean {
        /**
         * A long, like each sentence's id, unlike the int ids in most other replies here.
         */
        private long id;
        private String title;
        private String shareUrl;
        private String shareTitle;
        private String shareDesc;
        /**
         * Null until set and returned as stored, so a caller building pages from it must check for
         * null first. Its order is kept as set.
         */
        private List<DataSubBean> subList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public List<DataSubBean> getSubList() {
            return subList;
        }

        public void setSubList(List<DataSubBean> subList) {
            this.subList = subList;
        }

        /**
         * One sentence: its text (HTML), the model reading (voiceUrl), a tip and the user's last
         * recording (audioUrl). Handed to its page as a fragment argument.
         */
        public static class DataSubBean implements Serializable {
            /**
             * Every field is a long or a String, so default serialization covers the whole bean.
             * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
             * removing a field changes that value and makes a copy serialized before the change
             * unreadable.
             */
            private long id;
            private String title;
            /**
             * Stored as the raw HTML string; this class doesn't parse or strip it.
             */
            private String content;
            private String voiceUrl;
            private String tip;
            private String audioUrl;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public void setVoiceUrl(String voiceUrl) {
                this.voiceUrl = voiceUrl;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }
        }
    }
}
