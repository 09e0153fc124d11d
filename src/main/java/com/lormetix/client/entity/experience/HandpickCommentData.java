/*
 * Wraps a plain list of CommentBean in data; getData returns that list by reference, or null if
 * setData was never called.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The hand-picked comments of a practice question.
 */
public class HandpickCommentData extends BaseData {

    private List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }
}
