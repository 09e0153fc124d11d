/*
 * Wraps the list of listening types for the left-hand list; each entry pairs a name and
 * description with English versions, a cover picture, a type number, its genres and a checked
 * flag. All members are plain getters and setters with no checks, and data is null until set.
 */
package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The listening types (left list).
 */
public class LeftDetailListenData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * The English fields are independent of name and describe; setting one language does not
         * fill the other.
         */
        private String nameEn;
        private String describe;
        private String describeEn;
        private String coverPicture;
        private int type;
        /**
         * genres is stored as the list passed in; null and an empty list are both possible, and
         * this class treats neither specially.
         */
        private List<String> genres;
        /**
         * checked is per entry; marking one entry does not unmark the others.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getDescribeEn() {
            return describeEn;
        }

        public void setDescribeEn(String describeEn) {
            this.describeEn = describeEn;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getGenres() {
            return genres;
        }

        public void setGenres(List<String> genres) {
            this.genres = genres;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
