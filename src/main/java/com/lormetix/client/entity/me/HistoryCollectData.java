/*
 * Models one page of the posts the user collected, as a list of HistoryCollectBean rows inside
 * BaseData. Each row identifies its post and carries the fields a list row shows. The type value
 * decides whether the post is treated as an experience post or a practice article.
 */
package com.lormetix.client.entity.me;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of the posts the user collected.
 */
public class HistoryCollectData extends BaseData {

    /**
     * Null if the response has no data field; callers should check it before iterating.
     */
    private List<HistoryCollectBean> data;

    public List<HistoryCollectBean> getData() {
        return data;
    }

    public void setData(List<HistoryCollectBean> data) {
        this.data = data;
    }

    /** One collected post; type 0 is an experience post, others a practice article. */
    public static class HistoryCollectBean {
        /**
         * A long, so post ids beyond the int range fit.
         */
        private long postId;
        private String title;
        private String navigation;
        private long postDate;
        /**
         * A single long, not a list, so each collected post maps to exactly one categories value
         * here.
         */
        private long categories;
        /**
         * A missing type stays at the int default 0, which the class comment reads as an
         * experience post.
         */
        private int type;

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
