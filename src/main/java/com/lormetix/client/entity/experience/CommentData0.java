/*
 * Pairs a comment list with a count inside a DataBean; each is set and read on its own.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of the comments of a post, with their total.
 */
public class CommentData0 extends BaseData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Nothing links this count to commentBeanList's size, so a caller must not assume they
         * match; it reads 0 and the list reads null until set.
         */
        private int totalCommentCount;
        private List<CommentBean> commentBeanList;

        public int getTotalCommentCount() {
            return totalCommentCount;
        }

        public void setTotalCommentCount(int totalCommentCount) {
            this.totalCommentCount = totalCommentCount;
        }

        public List<CommentBean> getCommentBeanList() {
            return commentBeanList;
        }

        public void setCommentBeanList(List<CommentBean> commentBeanList) {
            this.commentBeanList = commentBeanList;
        }
    }
}
