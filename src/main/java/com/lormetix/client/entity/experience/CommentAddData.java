/*
 * Wraps the one CommentBean a response carries in data; getData returns null until setData has
 * been called.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

/**
 * The comment just added.
 */
public class CommentAddData extends BaseData {

    private CommentBean data;

    public CommentBean getData() {
        return data;
    }

    public void setData(CommentBean data) {
        this.data = data;
    }
}
