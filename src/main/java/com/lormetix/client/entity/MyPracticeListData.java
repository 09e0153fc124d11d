package com.lormetix.client.entity;

import com.lormetix.client.entity.experience.CommentBean;

import java.util.List;

/**
 * A page of the users' answers (comments) to one practice question.
 */
public class MyPracticeListData extends BaseData {

    private List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }
}
