/*
 * Holds one article or recall question: data is an ArticleBean with its ids, texts, author,
 * category, counters and markers, plus a link to the next entry. Each member is a plain field with
 * a getter and setter. Nothing is computed, validated or kept in step, so counts such as likeCount
 * and totalComments change only when they are set. Numbers left unset read as 0 and strings as
 * null.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

/**
 * An experience article or recall question with its content.
 */
public class ArticleData extends BaseData {

    private ArticleBean data;

    public ArticleBean getData() {
        return data;
    }

    public void setData(ArticleBean data) {
        this.data = data;
    }

    /**
     * ArticleBean is static, so it can be built without an ArticleData. The getter returns the
     * same instance it was given.
     */
    public static class ArticleBean {
        /**
         * id, questionsId, listenThemeId and categories are longs, while hid is an int, so values
         * cannot move between them without a cast.
         */
        private long id;
        private String title;
        /**
         * content and postContentFiltered are two separate strings; setting one leaves the other
         * as it was.
         */
        private String content;
        /**
         * date is a long with no unit stated here; it is stored and returned as given.
         */
        private long date;
        /**
         * postAuthorName and postAuthorEnName are two independent strings; neither is derived from
         * the other.
         */
        private String postAuthorName;
        private String postAuthorEnName;
        /**
         * questionsTypeCode is a free string with no check on its value.
         */
        private String questionsTypeCode;
        private long questionsId;
        /**
         * collect, exam and like are ints held apart from examCount and likeCount; changing one
         * does not update the other.
         */
        private int collect;
        private String postContentFiltered;
        private long listenThemeId;
        private String categoryName;
        /**
         * categories is a single long despite its plural name. categoryName is stored separately,
         * not looked up from it.
         */
        private long categories;
        /**
         * color and hot are plain ints, as in PracticeColor; no range is enforced here.
         */
        private int color;
        private int hot;
        /**
         * postNumber is a string, not a number, so it keeps whatever form it arrives in.
         */
        private String postNumber;
        /**
         * totalComments is a stored count; it is not counted from any comment list in this bean.
         */
        private int totalComments;
        private int exam;
        private int examCount;
        /**
         * The h-prefixed fields form their own group beside title, id and hot. They are stored
         * independently and never fall back to those fields.
         */
        private String htitle;
        private int hid;
        private int hhot;
        private String hvideoUrl;
        private int hstatus;
        private String hprintscreen;
        private String postPassword;
        /**
         * nextTitle and nextId describe the following entry as a pair. They are set separately, so
         * one can be present while the other is unset.
         */
        private String nextTitle;
        private long nextId;
        private int like;
        private int likeCount;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getPostAuthorName() {
            return postAuthorName;
        }

        public void setPostAuthorName(String postAuthorName) {
            this.postAuthorName = postAuthorName;
        }

        public String getPostAuthorEnName() {
            return postAuthorEnName;
        }

        public void setPostAuthorEnName(String postAuthorEnName) {
            this.postAuthorEnName = postAuthorEnName;
        }

        public String getQuestionsTypeCode() {
            return questionsTypeCode;
        }

        public void setQuestionsTypeCode(String questionsTypeCode) {
            this.questionsTypeCode = questionsTypeCode;
        }

        public long getQuestionsId() {
            return questionsId;
        }

        public void setQuestionsId(long questionsId) {
            this.questionsId = questionsId;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public String getPostContentFiltered() {
            return postContentFiltered;
        }

        public void setPostContentFiltered(String postContentFiltered) {
            this.postContentFiltered = postContentFiltered;
        }

        public long getListenThemeId() {
            return listenThemeId;
        }

        public void setListenThemeId(long listenThemeId) {
            this.listenThemeId = listenThemeId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public long getCategories() {
            return categories;
        }

        public void setCategories(long categories) {
            this.categories = categories;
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

        public String getPostNumber() {
            return postNumber;
        }

        public void setPostNumber(String postNumber) {
            this.postNumber = postNumber;
        }

        public int getTotalComments() {
            return totalComments;
        }

        public void setTotalComments(int totalComments) {
            this.totalComments = totalComments;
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

        public String getHtitle() {
            return htitle;
        }

        public void setHtitle(String htitle) {
            this.htitle = htitle;
        }

        public int getHid() {
            return hid;
        }

        public void setHid(int hid) {
            this.hid = hid;
        }

        public int getHhot() {
            return hhot;
        }

        public void setHhot(int hhot) {
            this.hhot = hhot;
        }

        public String getHvideoUrl() {
            return hvideoUrl;
        }

        public void setHvideoUrl(String hvideoUrl) {
            this.hvideoUrl = hvideoUrl;
        }

        public int getHstatus() {
            return hstatus;
        }

        public void setHstatus(int hstatus) {
            this.hstatus = hstatus;
        }

        public String getHprintscreen() {
            return hprintscreen;
        }

        public void setHprintscreen(String hprintscreen) {
            this.hprintscreen = hprintscreen;
        }

        public String getPostPassword() {
            return postPassword;
        }

        public void setPostPassword(String postPassword) {
            this.postPassword = postPassword;
        }

        public String getNextTitle() {
            return nextTitle;
        }

        public void setNextTitle(String nextTitle) {
            this.nextTitle = nextTitle;
        }

        public long getNextId() {
            return nextId;
        }

        public void setNextId(long nextId) {
            this.nextId = nextId;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }
    }
}
