/*
 * Holds one parsed answer whose data member carries a single text: an id, a genre, a title, an
 * audio reference, the collect state and colour, a category id and the list of sentence entries.
 * Both the outer class and DataBean implement Serializable, and every accessor only reads or
 * replaces its field, with no checks and no copying.
 */
package com.lormetix.client.entity.section;

import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.ielts.ArtcleData;

import java.io.Serializable;
import java.util.List;

/**
 * One shadow-reading text: its audio and its sentences with their times in the audio. Handed to
 * the two sentence pages as a fragment argument, so it is Serializable.
 */
public class SectionQuestionDataNew extends BaseData implements Serializable {

    /**
     * Null until set, so a caller checks getData() before reading any DataBean field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Java serialization of this bean also writes originalList and each of its elements, so that
     * step succeeds only when the list object and its element type are serializable too.
     */
    public static class DataBean implements Serializable {
        /**
         * The int fields here (id, isCollection, color, ieltsCategoryId) stay 0 when never set,
         * and the strings stay null.
         */
        private int id;
        private String genre;
        private String listenTitle;
        private String listenAudio;
        /** 1 collected, 0 not. */
        private int isCollection;
        /** Collect colour: 0 none, 1 red, 2 yellow, 3 green, 4 blue. */
        private int color;
        /** The IELTS category to practise in; 0 when there is none. */
        private int ieltsCategoryId;
        /**
         * The setter stores the given list object and the getter returns that same object, so a
         * change made through getOriginalList is seen by every holder of this bean.
         */
        private List<ArtcleData.OriginalListBean.ListenListBean> originalList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getListenTitle() {
            return listenTitle;
        }

        public void setListenTitle(String listenTitle) {
            this.listenTitle = listenTitle;
        }

        public String getListenAudio() {
            return listenAudio;
        }

        public void setListenAudio(String listenAudio) {
            this.listenAudio = listenAudio;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getIeltsCategoryId() {
            return ieltsCategoryId;
        }

        public void setIeltsCategoryId(int ieltsCategoryId) {
            this.ieltsCategoryId = ieltsCategoryId;
        }

        public List<ArtcleData.OriginalListBean.ListenListBean> getOriginalList() {
            return originalList;
        }

        public void setOriginalList(List<ArtcleData.OriginalListBean.ListenListBean> originalList) {
            this.originalList = originalList;
        }
    }
}
