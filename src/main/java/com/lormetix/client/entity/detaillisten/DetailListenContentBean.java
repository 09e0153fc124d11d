/*
 * Holds the genres of one listening type as DataBean rows. Only the row class is Serializable, so
 * a single genre can go through Java serialization but the wrapper cannot.
 */
package com.lormetix.client.entity.detaillisten;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The genres (covers) of one listening type in the older shadow-reading catalogue.
 */
public class DetailListenContentBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One genre; handed to the content screen as the intent extra "data". */
    public static class DataBean implements Serializable {
        /**
         * Each field is a String or an int, which keeps DataBean serializable. A field of a
         * non-serializable type added here would make serializing the bean throw.
         */
        private String genre;
        private String describe;
        private String coverPicture;
        /**
         * exerciseCount is held as given and reads 0 when unset; nothing here counts it from a
         * list.
         */
        private int exerciseCount;

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public int getExerciseCount() {
            return exerciseCount;
        }

        public void setExerciseCount(int exerciseCount) {
            this.exerciseCount = exerciseCount;
        }
    }
}
