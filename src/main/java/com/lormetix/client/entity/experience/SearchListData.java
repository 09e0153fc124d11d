/*
 * Holds a list of found entries, each a DataBean of ids, a title, codes and counters that has
 * getters only. With no setters, callers can only read the entries. Every unset field keeps its
 * default: null for strings, 0 for numbers and false for highfrequencyVideo.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;
import java.util.List;

/**
 * A page of recall questions found by content, title or id.
 */
public class SearchListData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id and questionsId are separate longs, the same types as the same-named fields in
         * CateListData.PostsBean.
         */
        private long id;
        private long questionsId;
        private String title;
        private String parentCode;
        private String questionsTypeCode;
        private String slugName;
        /**
         * An int here, whereas CateListData.PostsBean keeps postNumber as a String, so code moving
         * values between the two must convert them.
         */
        private int postNumber;
        private int hot;
        private int newTopic;
        private boolean highfrequencyVideo;
        private int practiceCount;
        private int collect;

        public long getId() {
            return id;
        }

        public long getQuestionsId() {
            return questionsId;
        }

        public String getTitle() {
            return title;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getQuestionsTypeCode() {
            return questionsTypeCode;
        }

        public String getSlugName() {
            return slugName;
        }

        public int getPostNumber() {
            return postNumber;
        }

        public int getHot() {
            return hot;
        }

        public int getNewTopic() {
            return newTopic;
        }

        public boolean isHighfrequencyVideo() {
            return highfrequencyVideo;
        }

        public int getPracticeCount() {
            return practiceCount;
        }

        public int getCollect() {
            return collect;
        }
    }
}
