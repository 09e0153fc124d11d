/*
 * Carries one group of related posts together with label text, type, id, parent type and position,
 * all filled by a single constructor and changeable by setters. It is Serializable so it can
 * travel as a value inside RelevanceSumMapData, and Java serialization then also needs every post
 * object held in the list to be serializable.
 */
package com.lormetix.client.entity.social;

import com.lormetix.client.entity.experience.CateListData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RelevanceSumData implements Serializable {
    /**
     * The constructor assigns the caller's reference over this initial empty list, so passing null
     * leaves the field null and later changes to the caller's list show through here.
     */
    private List<CateListData.DataBean.PostsBean> cateList = new ArrayList<>();
    private String content;
    private String labelType;
    private long labelId;
    private int parentLabelType;
    private int labelPosition;

    /**
     * Stores each argument exactly as given, with no copying of the list and no check on any
     * value.
     */
    public RelevanceSumData(List<CateListData.DataBean.PostsBean> cateList, String content, String labelType, long labelId, int parentLabelType, int labelPosition) {
        this.cateList = cateList;
        this.content = content;
        this.labelType = labelType;
        this.labelId = labelId;
        this.parentLabelType = parentLabelType;
        this.labelPosition = labelPosition;
    }

    public List<CateListData.DataBean.PostsBean> getCateList() {
        return cateList;
    }

    public void setCateList(List<CateListData.DataBean.PostsBean> cateList) {
        this.cateList = cateList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public int getParentLabelType() {
        return parentLabelType;
    }

    public void setParentLabelType(int parentLabelType) {
        this.parentLabelType = parentLabelType;
    }

    public int getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(int labelPosition) {
        this.labelPosition = labelPosition;
    }
}
