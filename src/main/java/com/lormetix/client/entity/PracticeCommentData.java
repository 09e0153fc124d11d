package com.lormetix.client.entity;

import com.lormetix.client.entity.experience.CommentBean;

import java.util.List;

/**
 * A page of comments of a practice question.
 */
public class PracticeCommentData extends BaseData {

    private List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }
}
