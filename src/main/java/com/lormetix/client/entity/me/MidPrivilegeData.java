/*
 * Models the VIP privileges shown on the privilege centre. A DataBean can be filled two ways.
 * Built from the server response, it carries image URL strings. Built through the five-argument
 * constructor, it carries drawable resource ids instead. Which set of fields is non-default tells
 * a caller where the entry came from.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP privileges shown on the privilege centre: title, subtitle, introduction and images.
 */
public class MidPrivilegeData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One privilege. From the server it carries image URLs; the built-in list carries drawable ids
     * instead. The introduction may hold the usage text after "&&".
     */
    public static class DataBean implements Serializable {
        private String title;
        private String childTitle;
        private String introduce;
        private String image;
        private String backdropImage;
        /**
         * Has no setter; only the five-argument constructor sets it, so a bean filled from the
         * server keeps 0.
         */
        private int drawableId;
        private int bgDrawableId;

        /**
         * Leaves every field at its default; needed alongside the other constructor so a bean can
         * be created empty and filled by setters.
         */
        public DataBean() {
        }

        /**
         * Leaves image and backdropImage null. For example, an entry built here has drawableId
         * non-zero and image null, while a server entry has the reverse.
         */
        public DataBean(int drawableId, String title, String childTitle, String introduce, int bgDrawableId) {
            this.drawableId = drawableId;
            this.title = title;
            this.childTitle = childTitle;
            this.introduce = introduce;
            this.bgDrawableId = bgDrawableId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChildTitle() {
            return childTitle;
        }

        public void setChildTitle(String childTitle) {
            this.childTitle = childTitle;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getBackdropImage() {
            return backdropImage;
        }

        public void setBackdropImage(String backdropImage) {
            this.backdropImage = backdropImage;
        }

        public int getDrawableId() {
            return drawableId;
        }

        /**
         * Like getDrawableId, returns 0 for beans filled from the server, since no setter exists
         * for this field.
         */
        public int getBgDrawableId() {
            return bgDrawableId;
        }
    }
}
