/*
 * Wraps one page of themes: data holds the theme list, and each theme carries its id, title,
 * genre, practice counts, a collect colour, a hot value and a collected flag. Every member is a
 * plain getter or setter, and data and themeList are null until set.
 */
package com.lormetix.client.entity.listening;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of shadow-reading themes (right list) of one genre and type.
 */
public class RightDetailListenData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Holds one page only; no paging position is recorded here, so joining pages is left to
         * callers.
         */
        private List<ThemeListBean> themeList;

        public List<ThemeListBean> getThemeList() {
            return themeList;
        }

        public void setThemeList(List<ThemeListBean> themeList) {
            this.themeList = themeList;
        }

        public static class ThemeListBean {
            private int id;
            private String title;
            /**
             * genre is stored per theme, so one page can hold themes of different genres if the
             * supplied values differ.
             */
            private String genre;
            /** How often all users practised it. */
            private int exerciseCount;
            /** How often this user practised it; 0 = not read. */
            private int userExerciseCount;
            /** Collect colour: 0 none, 1 red, 2 yellow, 3 green, 4 blue. */
            private int color;
            /**
             * hot is an int stored as given; this class does not interpret it.
             */
            private int hot;
            /** 1 collected, 0 not. */
            private int isCollect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            /**
             * userExerciseCount and exerciseCount are separate fields; nothing here keeps the
             * user's count at or below the total.
             */
            public int getUserExerciseCount() {
                return userExerciseCount;
            }

            public void setUserExerciseCount(int userExerciseCount) {
                this.userExerciseCount = userExerciseCount;
            }

            public int getColor() {
                return color;
            }

            /**
             * Sets only color; isCollect is not updated, so an entry can hold isCollect 0 with a
             * non-zero color until setIsCollect is called too.
             */
            public void setColor(int color) {
                this.color = color;
            }

            public int getHot() {
                return hot;
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }
        }
    }
}
