/*
 * Wraps a reply whose data holds one list of collected rows, each with a long id, title and genre
 * strings, two exercise counts, a colour int, and collect and select values as ints. The getters
 * return stored references directly, so editing a fetched list or row changes this reply object.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of a favourite folder of intensive-listening (shadowing) items.
 */
public class ShadowCollectListData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so check before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One collected item: its practice counts and colour tag. */
        public static class ListBean {
            /**
             * A long id, so values past 2147483647 fit, unlike the int ids of other rows in this
             * package.
             */
            private long id;
            private String title;
            private String genre;
            /**
             * exerciseCount and userExerciseCount are stored separately and nothing here keeps the
             * second within the first. A ratio shown from them, such as 3 of 10, needs its own
             * bounds check and a guard for exerciseCount 0.
             */
            private int exerciseCount;
            private int userExerciseCount;
            private int color;
            /**
             * isCollect and isSelect are independent ints: setting one never touches the other,
             * and both read 0 when unset.
             */
            private int isCollect;
            /** Row state: selected in manage mode. */
            private int isSelect;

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

            public String getGenre() {
                return genre;
            }

            public void setGenre(String genre) {
                this.genre = genre;
            }

            public int getExerciseCount() {
                return exerciseCount;
            }

            public void setExerciseCount(int exerciseCount) {
                this.exerciseCount = exerciseCount;
            }

            public int getUserExerciseCount() {
                return userExerciseCount;
            }

            public void setUserExerciseCount(int userExerciseCount) {
                this.userExerciseCount = userExerciseCount;
            }

            public int getColor() {
                return color;
            }

            public void setColor(int color) {
                this.color = color;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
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
