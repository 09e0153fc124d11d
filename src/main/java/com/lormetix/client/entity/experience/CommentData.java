/*
 * Wraps a plain list of CommentBean in data; getData returns the stored list itself, or null if
 * setData was never called.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * A page of comments of a post.
 */
public class CommentData extends BaseData {

    private List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }
}
