/*
 * Holds one list of question titles: data is a list of DataBean rows, each a flat mutable bean of
 * ints, strings and one boolean that describes one question. Unlike DescribeImageData and
 * FrequencyTypeBean, this class creates the list at construction, so looping over it before
 * setData is called cannot hit a null pointer; setData can still replace it with null.
 */
package com.lormetix.client.entity.oral;

import com.lormetix.client.entity.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles of the questions of a list.
 */
public class ListTitlesData extends BaseData {

    /** Empty until a list is read: the choose screen reads it before its first answer. */
    private List<DataBean> data = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding to or clearing the result changes this object's
     * data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list itself, so later changes through the caller's reference show here, and
     * passing null replaces the empty default.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One title row. The flags isNew, isUpdate, isReal, isCollection and isRead are ints and are
     * compared with a value, while highfrequencyVideo is a boolean and is read directly.
     */
    public static class DataBean {
        private int id;
        private int orderId;
        private String title;
        private String imageTypeCh;
        private int isNew;
        private int isUpdate;
        /**
         * frequency, color and sentence, like hot, are plain ints with no range enforced, so any
         * value passed to a setter is kept.
         */
        private int frequency;
        private int isReal;
        private int isCollection;
        private int color;
        private int sentence;
        /**
         * titleLength is stored rather than computed from title, so setTitle does not update it.
         */
        private int titleLength;
        private boolean highfrequencyVideo;
        private int hot;
        private int isRead;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageTypeCh() {
            return imageTypeCh;
        }

        public void setImageTypeCh(String imageTypeCh) {
            this.imageTypeCh = imageTypeCh;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getIsReal() {
            return isReal;
        }

        public void setIsReal(int isReal) {
            this.isReal = isReal;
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

        public int getSentence() {
            return sentence;
        }

        public void setSentence(int sentence) {
            this.sentence = sentence;
        }

        public int getTitleLength() {
            return titleLength;
        }

        public void setTitleLength(int titleLength) {
            this.titleLength = titleLength;
        }

        public boolean isHighfrequencyVideo() {
            return highfrequencyVideo;
        }

        public void setHighfrequencyVideo(boolean highfrequencyVideo) {
            this.highfrequencyVideo = highfrequencyVideo;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
