/*
 * SocialExpItem0 has no fields or methods and only encloses AddPostDomainListBean, which repeats
 * SocialExpItem's item bean with an extra labelType string beside labelId. The two nested beans
 * share a simple name but are distinct types with no common supertype, so one cannot be passed
 * where the other is expected.
 */
package com.lormetix.client.entity.social;

import com.lormetix.client.entity.experience.CateListData;

import java.util.List;

/**
 * A recall being written: its memories as the post screens show them (with the label's name).
 */
public class SocialExpItem0 {

    /**
     * One memory: its label, its text and the questions linked to it.
     */
    public static class AddPostDomainListBean {
        private String content;
        private String experience;
        private long labelId;
        private String title;
        /**
         * labelType is a string kept alongside the numeric labelId; nothing here ties the two
         * together, so each has to be set on its own.
         */
        private String labelType;
        private List<CateListData.DataBean.PostsBean> cateList;

        /**
         * Leaves every string and cateList null and labelId 0.
         */
        public AddPostDomainListBean() {
        }

        /**
         * Sets five fields; cateList stays null until setCateList is called.
         */
        public AddPostDomainListBean(String content, String experience, long labelId, String title, String labelType) {
            this.content = content;
            this.experience = experience;
            this.labelId = labelId;
            this.title = title;
            this.labelType = labelType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public long getLabelId() {
            return labelId;
        }

        public void setLabelId(long labelId) {
            this.labelId = labelId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLabelType() {
            return labelType;
        }

        public void setLabelType(String labelType) {
            this.labelType = labelType;
        }

        public List<CateListData.DataBean.PostsBean> getCateList() {
            return cateList;
        }

        public void setCateList(List<CateListData.DataBean.PostsBean> cateList) {
            this.cateList = cateList;
        }
    }
}
