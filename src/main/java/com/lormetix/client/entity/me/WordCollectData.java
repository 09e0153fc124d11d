/*
 * Wraps a reply whose data is a flat list of rows. Each row is one DataBean with fields for all
 * three entry kinds at once. Fields a row does not fill stay null for strings and 0 for numbers.
 * The int type field sits among them, but nothing in this class reads it or ties a value to a
 * kind. Deciding which fields apply is left to the code that reads the list.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of the word book's mixed list: collected words, practice articles and exam-recall
 * questions.
 */
public class WordCollectData extends BaseData {

    /**
     * A list at the top level, not wrapped in another bean; null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is an int shared by every kind of row, while postId is a separate int; a row can
         * carry both, and nothing here keeps them equal or apart.
         */
        private int id;
        /** A word entry has the word and its phonetic, translation and audio. */
        private String word;
        private String phonetic;
        private String translation;
        private String audio;
        /** A practice article entry has its post id, title, content and exam count. */
        private int postId;
        private String title;
        private String conent;
        private String navigation;
        /**
         * categories and postDate are raw longs; nothing here converts postDate to a date or looks
         * up categories by categoriesName.
         */
        private long categories;
        private String categoriesName;
        private long postDate;
        /**
         * examCount and type read 0 when not set, which cannot be told apart from a stored 0.
         */
        private int examCount;
        private int type;
        /** An exam-recall entry has its question type. */
        private String questionsTypeCode;
        /**
         * codeName sits beside questionsTypeCode as a separate string; nothing here derives one
         * from the other.
         */
        private String codeName;
        /** Row state: selected in manage mode. */
        private int isSelect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getPhonetic() {
            return phonetic;
        }

        public void setPhonetic(String phonetic) {
            this.phonetic = phonetic;
        }

        public String getTranslation() {
            return translation;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getConent() {
            return conent;
        }

        public void setConent(String conent) {
            this.conent = conent;
        }

        public String getNavigation() {
            return navigation;
        }

        public void setNavigation(String navigation) {
            this.navigation = navigation;
        }

        public long getCategories() {
            return categories;
        }

        public void setCategories(long categories) {
            this.categories = categories;
        }

        public String getCategoriesName() {
            return categoriesName;
        }

        public void setCategoriesName(String categoriesName) {
            this.categoriesName = categoriesName;
        }

        public long getPostDate() {
            return postDate;
        }

        public void setPostDate(long postDate) {
            this.postDate = postDate;
        }

        public int getExamCount() {
            return examCount;
        }

        public void setExamCount(int examCount) {
            this.examCount = examCount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getQuestionsTypeCode() {
            return questionsTypeCode;
        }

        public void setQuestionsTypeCode(String questionsTypeCode) {
            this.questionsTypeCode = questionsTypeCode;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
