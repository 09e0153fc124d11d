/*
 * Models the response in two levels: data holds a DataBean with a total and two post lists, and
 * each post is a PostsBean of plain fields with a getter and setter each. Values go in only
 * through the setters and come out through the getters. No method touches more than its own field,
 * so there is no shared state and no call order to keep. A field whose setter was never called
 * keeps its Java default: null for references, 0 for numbers and false for the boolean.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of the posts of a category.
 */
public class CateListData extends BaseData {

    /**
     * Stays null until setData runs, so a caller chaining getData().getTotal() must check for null
     * first.
     */
    private DataBean data;

    /**
     * Returns the held DataBean itself, not a copy, so changes made through it are seen by
     * everyone holding this object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean does not implement Serializable while PostsBean does, so a single post can go
     * through Java serialization but the page wrapper cannot.
     */
    public static class DataBean {
        /**
         * Set on its own through setTotal; nothing checks it against posts.size() or
         * postList.size(), so it can differ from the number of posts held here.
         */
        private int total;
        /**
         * posts and postList share the element type PostsBean but are separate fields with
         * separate setters; neither is derived from the other, so a reader must check which one is
         * filled, and either may be null.
         */
        private List<PostsBean> posts;
        private List<PostsBean> postList;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<PostsBean> getPosts() {
            return posts;
        }

        /**
         * Stores the caller's list by reference, so later changes to that list show through
         * getPosts.
         */
        public void setPosts(List<PostsBean> posts) {
            this.posts = posts;
        }

        public List<PostsBean> getPostList() {
            return postList;
        }

        public void setPostList(List<PostsBean> postList) {
            this.postList = postList;
        }

        public static class PostsBean implements java.io.Serializable { // kept in a recall's draft
            /**
             * id and questionsId are two separate longs; nothing in this class relates one to the
             * other.
             */
            private long id;
            private long questionsId;
            /**
             * count is a String, not a number, so any arithmetic on it needs parsing first, and an
             * unset count is null rather than 0.
             */
            private String count;
            private int color;
            private int hot;
            private String title;
            private String content;
            private String postExcerpt;
            private String questionImage;
            private String parentCode;
            private String postContentFiltered;
            private String questionTypeImage;
            /**
             * isSelect, like hot, newTopic, read, collect and exam, is an int rather than a
             * boolean, so tests compare numbers, and each reads 0 when never set.
             */
            private int isSelect;
            private String slugName;
            private String questionsTypeCode;
            private int practiceCount;
            /**
             * The only boolean of the post; following the JavaBeans rule for booleans, its getter
             * is isHighfrequencyVideo rather than a get-prefixed name.
             */
            private boolean highfrequencyVideo;
            private int newTopic;
            private int read;
            private int collect;
            private int exam;
            private int examCount;
            /**
             * A long that reads 0 when unset, so code showing it must handle that case.
             */
            private long date;
            /**
             * Kept as a String here, while SearchListData.DataBean holds a postNumber as an int.
             */
            private String postNumber;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getQuestionsId() {
                return questionsId;
            }

            public void setQuestionsId(long questionsId) {
                this.questionsId = questionsId;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public int getColor() {
                return color;
            }

            public void setColor(int color) {
                this.color = color;
            }

            public int getHot() {
                return hot;
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPostExcerpt() {
                return postExcerpt;
            }

            public void setPostExcerpt(String postExcerpt) {
                this.postExcerpt = postExcerpt;
            }

            public String getQuestionImage() {
                return questionImage;
            }

            public void setQuestionImage(String questionImage) {
                this.questionImage = questionImage;
            }

            public String getParentCode() {
                return parentCode;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public String getPostContentFiltered() {
                return postContentFiltered;
            }

            public void setPostContentFiltered(String postContentFiltered) {
                this.postContentFiltered = postContentFiltered;
            }

            public String getQuestionTypeImage() {
                return questionTypeImage;
            }

            public void setQuestionTypeImage(String questionTypeImage) {
                this.questionTypeImage = questionTypeImage;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public String getSlugName() {
                return slugName;
            }

            public void setSlugName(String slugName) {
                this.slugName = slugName;
            }

            public String getQuestionsTypeCode() {
                return questionsTypeCode;
            }

            public void setQuestionsTypeCode(String questionsTypeCode) {
                this.questionsTypeCode = questionsTypeCode;
            }

            public int getPracticeCount() {
                return practiceCount;
            }

            public void setPracticeCount(int practiceCount) {
                this.practiceCount = practiceCount;
            }

            public boolean isHighfrequencyVideo() {
                return highfrequencyVideo;
            }

            public void setHighfrequencyVideo(boolean highfrequencyVideo) {
                this.highfrequencyVideo = highfrequencyVideo;
            }

            public int getNewTopic() {
                return newTopic;
            }

            public void setNewTopic(int newTopic) {
                this.newTopic = newTopic;
            }

            public int getRead() {
                return read;
            }

            public void setRead(int read) {
                this.read = read;
            }

            public int getCollect() {
                return collect;
            }

            public void setCollect(int collect) {
                this.collect = collect;
            }

            public int getExam() {
                return exam;
            }

            public void setExam(int exam) {
                this.exam = exam;
            }

            public int getExamCount() {
                return examCount;
            }

            public void setExamCount(int examCount) {
                this.examCount = examCount;
            }

            public long getDate() {
                return date;
            }

            public void setDate(long date) {
                this.date = date;
            }

            public String getPostNumber() {
                return postNumber;
            }

            public void setPostNumber(String postNumber) {
                this.postNumber = postNumber;
            }
        }
    }
}
