/*
 * Models a response that extends BaseData and adds a list of DataBean categories. Each category
 * has a categoryTitle and a list of ExamListBean entries describing one exam: ids, names, timing,
 * counts, level, status, image and notes. Gson @SerializedName annotations tie each field to its
 * JSON key. Unlike the nested classes in MiniExamDetailBean, neither nested class here implements
 * Serializable. The mattersNeedAttentions field is reached through two getter/setter pairs, which
 * read and write the same list.
 */
package com.lormetix.client.entity.mini;

import com.google.gson.annotations.SerializedName;
import com.lormetix.client.entity.BaseData;

import java.util.List;

public class MiniExamListBean extends BaseData {

    /**
     * getData returns this same list object, not a copy. The field is null when the JSON carried
     * no data key.
     */
    @SerializedName(value = "data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A category title appears both here and on each ExamListBean. The two are separate fields
         * read from separate keys, and nothing keeps them equal.
         */
        @SerializedName(value = "categoryTitle")
        private String categoryTitle;
        @SerializedName(value = "examList")
        private List<ExamListBean> examList;

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public List<ExamListBean> getExamList() {
            return examList;
        }

        public void setExamList(List<ExamListBean> examList) {
            this.examList = examList;
        }

        public static class ExamListBean {

            /**
             * The int fields (id, category, examTime, examUserNum, difficultyLevel, status,
             * topicNum and isActivate) stay 0 when their key is absent. isActivate is an int, not
             * a boolean, so checks on it must compare numbers.
             */
            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "category")
            private int category;
            @SerializedName(value = "categoryTitle")
            private String categoryTitle;
            @SerializedName(value = "examName")
            private String examName;
            @SerializedName(value = "examTime")
            private int examTime;
            @SerializedName(value = "examUserNum")
            private int examUserNum;
            @SerializedName(value = "difficultyLevel")
            private int difficultyLevel;
            @SerializedName(value = "status")
            private int status;
            @SerializedName(value = "examPresentation")
            private String examPresentation;
            @SerializedName(value = "imageUrl")
            private String imageUrl;
            @SerializedName(value = "topicNum")
            private int topicNum;
            @SerializedName(value = "enExamName")
            private String enExamName;
            @SerializedName(value = "isActivate")
            private int isActivate;
            /**
             * This one field backs both accessor pairs:
             * getMattersNeedAttentions/setMattersNeedAttentions and
             * getMattersNeedAttention/setMattersNeedAttention. For example, after
             * setMattersNeedAttention(list), getMattersNeedAttentions() returns that same list.
             */
            @SerializedName(value = "mattersNeedAttentions")
            private List<String> mattersNeedAttentions;

            public int getIsActivate() {
                return isActivate;
            }

            public void setIsActivate(int isActivate) {
                this.isActivate = isActivate;
            }

            /**
             * Returns the stored list itself, so any change a caller makes to it is also seen
             * through the other getter.
             */
            public List<String> getMattersNeedAttentions() {
                return mattersNeedAttentions;
            }

            public void setMattersNeedAttentions(List<String> mattersNeedAttentions) {
                this.mattersNeedAttentions = mattersNeedAttentions;
            }

            public String getEnExamName() {
                return enExamName;
            }

            public void setEnExamName(String enExamName) {
                this.enExamName = enExamName;
            }

            public String getCategoryTitle() {
                return categoryTitle;
            }

            public void setCategoryTitle(String categoryTitle) {
                this.categoryTitle = categoryTitle;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getExamName() {
                return examName;
            }

            public void setExamName(String examName) {
                this.examName = examName;
            }

            public int getExamTime() {
                return examTime;
            }

            public void setExamTime(int examTime) {
                this.examTime = examTime;
            }

            public int getExamUserNum() {
                return examUserNum;
            }

            public void setExamUserNum(int examUserNum) {
                this.examUserNum = examUserNum;
            }

            public int getDifficultyLevel() {
                return difficultyLevel;
            }

            public void setDifficultyLevel(int difficultyLevel) {
                this.difficultyLevel = difficultyLevel;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getExamPresentation() {
                return examPresentation;
            }

            public void setExamPresentation(String examPresentation) {
                this.examPresentation = examPresentation;
            }

            /**
             * This is a second getter for the same field as getMattersNeedAttentions. Both return
             * the identical reference, including null when the key was missing.
             */
            public List<String> getMattersNeedAttention() {
                return mattersNeedAttentions;
            }

            /**
             * Because it assigns the shared field, this replaces the list for both accessor pairs
             * at once.
             */
            public void setMattersNeedAttention(List<String> mattersNeedAttentions) {
                this.mattersNeedAttentions = mattersNeedAttentions;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getTopicNum() {
                return topicNum;
            }

            public void setTopicNum(int topicNum) {
                // Like the other setters, this is a plain assignment with no range check, so 0 or
                // negative values are kept.
                this.topicNum = topicNum;
            }
        }
    }
}
