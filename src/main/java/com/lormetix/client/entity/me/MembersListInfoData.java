/*
 * Models the list of member privileges, each DataBean pairing a Chinese and an English text for
 * its name and presentation. An image reference and a status int decide how the privilege is
 * badged.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The list of member privileges with their names and texts in Chinese and English.
 */
public class MembersListInfoData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One privilege; status 0 plain, 1 free for a limited time, 2 coming soon. */
    public static class DataBean {
        /**
         * Each text comes as a pair, plain field and En twin; callers choose one, and either may
         * be null if the response leaves it out.
         */
        private String name;
        private String nameEn;
        private String presentation;
        private String presentationEn;
        /**
         * A plain String with no format check; it is passed on as received.
         */
        private String img;
        /**
         * A missing status stays at the int default 0, the plain case of the class comment; values
         * outside 0..2 are stored unchecked.
         */
        private int status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getPresentation() {
            return presentation;
        }

        public void setPresentation(String presentation) {
            this.presentation = presentation;
        }

        public String getPresentationEn() {
            return presentationEn;
        }

        public void setPresentationEn(String presentationEn) {
            this.presentationEn = presentationEn;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
