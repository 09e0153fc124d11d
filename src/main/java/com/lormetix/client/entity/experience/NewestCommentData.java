/*
 * Wraps a page of CommentBean in data.commentsDomains with a separate total. Each has its own
 * setter, and they are never checked against each other, so total may differ from the list's size.
 * getData stays null until setData runs.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of the newest comments of a practice question, with their total.
 */
public class NewestCommentData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private List<CommentBean> commentsDomains;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CommentBean> getCommentsDomains() {
            return commentsDomains;
        }

        public void setCommentsDomains(List<CommentBean> commentsDomains) {
            this.commentsDomains = commentsDomains;
        }
    }
}
