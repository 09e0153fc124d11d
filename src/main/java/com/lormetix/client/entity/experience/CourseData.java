/*
 * Holds a list of course entries, each a DataBean of display fields with getters and setters.
 * Unlike the other wrappers in this package, data starts as an empty ArrayList, so getData on a
 * fresh object already returns a list that can be added to. setData replaces that list, and
 * passing null brings back the null case. The wrapper and its entries both implement Serializable.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The courses; a new one starts with an empty list that callers fill.
 */
public class CourseData extends BaseData implements Serializable {

    /**
     * getData returns this list by reference, so callers that add to it fill this object directly
     * until setData swaps the list out.
     */
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list outright; entries added to the old list are no longer seen here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String jumpUrl;
        /**
         * ftype and type are two separate ints; nothing in this class ties one to the other.
         */
        private int ftype;
        private String wechatId;
        private String imgUrl;
        private int practiceNumber;
        private String introduction;
        /**
         * customTitle is an int and customIsTitle a boolean; they are stored apart and never
         * checked against each other.
         */
        private int customTitle;
        private boolean customIsTitle;
        private String label;
        private int type;
        /**
         * remaining and practiceNumber are ints with no range check; an unset one reads 0.
         */
        private int remaining;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public int getFtype() {
            return ftype;
        }

        public void setFtype(int ftype) {
            this.ftype = ftype;
        }

        public String getWechatId() {
            return wechatId;
        }

        public void setWechatId(String wechatId) {
            this.wechatId = wechatId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getPracticeNumber() {
            return practiceNumber;
        }

        public void setPracticeNumber(int practiceNumber) {
            this.practiceNumber = practiceNumber;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getCustomTitle() {
            return customTitle;
        }

        public void setCustomTitle(int customTitle) {
            this.customTitle = customTitle;
        }

        public boolean isCustomIsTitle() {
            return customIsTitle;
        }

        public void setCustomIsTitle(boolean customIsTitle) {
            this.customIsTitle = customIsTitle;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRemaining() {
            return remaining;
        }

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }
    }
}
