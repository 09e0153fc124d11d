/*
 * Holds the sentences of a text as a list of original and translation pairs, each with a selection
 * flag. Inside the sentence type sits a second static type for a timed listening line, which adds
 * an analysis, begin and end times in two forms, collection and display values, and an attached
 * record. Because it is a static nested class, ListenListBean has no link to any OriginalListBean
 * instance; the nesting only groups the name.
 */
package com.lormetix.client.entity.ielts;

import com.lormetix.client.entity.scores.DetailListenRecordData;

import java.io.Serializable;
import java.util.List;

/**
 * The sentences of a listening text.
 */
public class ArtcleData {

    /**
     * originalList is null until setOriginalList is called; the setter stores the passed list by
     * reference, so later changes to that list show through here.
     */
    private List<OriginalListBean> originalList;

    public List<OriginalListBean> getOriginalList() {
        return originalList;
    }

    public void setOriginalList(List<OriginalListBean> originalList) {
        this.originalList = originalList;
    }

    public static class OriginalListBean {
        private String original;
        private String translation;
        /**
         * selectOne is a per-sentence flag; setting it on one entry does not clear it on others,
         * so any single-selection rule is up to the caller.
         */
        private boolean selectOne;

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public boolean isSelectOne() {
            return selectOne;
        }

        public void setSelectOne(boolean selectOne) {
            this.selectOne = selectOne;
        }

        /**
         * Implements Serializable while OriginalListBean does not; writing an instance out also
         * writes recordData, so it succeeds only if that field is null or holds a serializable
         * DetailListenRecordData.
         */
        public static class ListenListBean implements Serializable {
            private int id;
            private String original;
            private String translation;
            private String analysis;
            /**
             * Begin and end are stored twice, as Strings here and as longs below; the setters do
             * not convert one form into the other, so updating only timeBeg leaves longTimeBeg
             * unchanged.
             */
            private String timeBeg;
            private String timeEnd;
            private long longTimeBeg;
            private long longTimeEnd;
            private boolean selectOne;
            /**
             * isCollection, lineColor, overall and tvheight are plain ints stored as given; no
             * range is checked.
             */
            private int isCollection;
            private int lineColor;
            private int overall;
            private int tvheight;
            /**
             * showMessage defaults to false and, like selectOne, changes only through its setter.
             */
            private boolean showMessage;
            private DetailListenRecordData recordData;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOriginal() {
                return original;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public String getTranslation() {
                return translation;
            }

            public void setTranslation(String translation) {
                this.translation = translation;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getTimeBeg() {
                return timeBeg;
            }

            public void setTimeBeg(String timeBeg) {
                this.timeBeg = timeBeg;
            }

            public String getTimeEnd() {
                return timeEnd;
            }

            public void setTimeEnd(String timeEnd) {
                this.timeEnd = timeEnd;
            }

            public long getLongTimeBeg() {
                return longTimeBeg;
            }

            public void setLongTimeBeg(long longTimeBeg) {
                this.longTimeBeg = longTimeBeg;
            }

            public long getLongTimeEnd() {
                return longTimeEnd;
            }

            public void setLongTimeEnd(long longTimeEnd) {
                this.longTimeEnd = longTimeEnd;
            }

            public boolean isSelectOne() {
                return selectOne;
            }

            public void setSelectOne(boolean selectOne) {
                this.selectOne = selectOne;
            }

            public int getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public int getLineColor() {
                return lineColor;
            }

            public void setLineColor(int lineColor) {
                this.lineColor = lineColor;
            }

            public int getOverall() {
                return overall;
            }

            public void setOverall(int overall) {
                this.overall = overall;
            }

            public int getTvheight() {
                return tvheight;
            }

            public void setTvheight(int tvheight) {
                this.tvheight = tvheight;
            }

            public boolean isShowMessage() {
                return showMessage;
            }

            public void setShowMessage(boolean showMessage) {
                this.showMessage = showMessage;
            }

            public DetailListenRecordData getRecordData() {
                return recordData;
            }

            public void setRecordData(DetailListenRecordData recordData) {
                this.recordData = recordData;
            }
        }
    }
}
