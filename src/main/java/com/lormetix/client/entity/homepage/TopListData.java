/*
 * Wraps the list of top entries of the home tab; each entry is a flat record of a type number and
 * three display strings, and this class only stores them.
 */
package com.lormetix.client.entity.homepage;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The home tab's two top entries (new recalls, updates): type 2 opens the second update list.
 */
public class TopListData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int type;
        private String content;
        /**
         * color is held as a String, not an int; turning it into a colour value is left to whoever
         * reads it.
         */
        private String color;
        /**
         * labelDateName is text kept as given; nothing here derives it from a date.
         */
        private String labelDateName;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getLabelDateName() {
            return labelDateName;
        }

        public void setLabelDateName(String labelDateName) {
            this.labelDateName = labelDateName;
        }
    }
}
