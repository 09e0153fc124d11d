/*
 * Models one page of the user's own comments, as a list of HistoryCommentBean rows. Each row pairs
 * the comment's text and time with the fields of the post it was left on. The type value picks
 * between an experience post and a practice article, as in the collected-posts page.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of the user's own comments, each with the post it was left on.
 */
public class HistoryCommentData extends BaseData {

    private List<HistoryCommentBean> data;

    public List<HistoryCommentBean> getData() {
        return data;
    }

    public void setData(List<HistoryCommentBean> data) {
        this.data = data;
    }

    /** One comment; type 0 is on an experience post, others on a practice article. */
    public static class HistoryCommentBean {
        private String conent;
        /**
         * The comment's own time, kept apart from postDate below, which belongs to the post.
         */
        private long commentDate;
        /**
         * From here to type the fields repeat HistoryCollectBean's. The two classes share no
         * supertype, though, so code that opens the post must handle each class on its own path.
         */
        private long postId;
        private String title;
        private String navigation;
        private long postDate;
        /**
         * A single long, so each comment maps to one categories value of its post.
         */
        private long categories;
        /**
         * Defaults to 0 when absent, which counts as an experience post under the class comment's
         * rule.
         */
        private int type;

        public String getConent() {
            return conent;
        }

        public void setConent(String conent) {
            this.conent = conent;
        }

        public long getCommentDate() {
            return commentDate;
        }

        public void setCommentDate(long commentDate) {
            this.commentDate = commentDate;
        }

        public long getPostId() {
            return postId;
        }

        public void setPostId(long postId) {
            this.postId = postId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNavigation() {
            return navigation;
        }

        public void setNavigation(String navigation) {
            this.navigation = navigation;
        }

        public long getPostDate() {
            return postDate;
        }

        public void setPostDate(long postDate) {
            this.postDate = postDate;
        }

        public long getCategories() {
            return categories;
        }

        public void setCategories(long categories) {
            this.categories = categories;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
