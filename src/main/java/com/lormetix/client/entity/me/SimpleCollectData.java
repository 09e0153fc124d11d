/*
 * Wraps a reply whose data holds one list of sentence rows, each keeping two ids, title, genre and
 * original strings, a colour int and a select int. The getters return the stored references, so
 * changes made through them stay in this object.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of a favourite folder of single sentences.
 */
public class SimpleCollectData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; test before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One collected sentence (id) of the listening item fid, with its colour tag. */
        public static class ListBean {
            /**
             * id is a long while fid is an int, so code that compares or stores the two must not
             * assume the same range; an fid above 2147483647 cannot be held here.
             */
            private long id;
            private int fid;
            private String title;
            private String genre;
            /**
             * Plain String kept as given; nothing here trims it or checks it for null.
             */
            private String original;
            /**
             * Reads 0 when never set, the same as a stored 0.
             */
            private int color;
            /** Row state: selected in manage mode. */
            private int isSelect;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getGenre() {
                return genre;
            }

            public void setGenre(String genre) {
                this.genre = genre;
            }

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public int getColor() {
                return color;
            }

            public void setColor(int color) {
                this.color = color;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
