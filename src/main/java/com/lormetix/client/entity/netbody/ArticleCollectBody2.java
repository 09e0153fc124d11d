/*
 * Builds a Gson request body carrying a list of integer post ids plus three int codes: attribute,
 * postType and type. The JSON key is "postIds" even though the accessors are named getPostId and
 * setPostId. Gson reads the field and its annotation, not the accessor names, so renaming the
 * accessors leaves the JSON unchanged.
 */
package com.lormetix.client.entity.netbody;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleCollectBody2 {
    @SerializedName(value = "postIds")
    private List<Integer> postIds;

    @SerializedName(value = "attribute")
    private int attribute;

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public List<Integer> getPostId() {
        return postIds;
    }

    public void setPostId(List<Integer> postId) {
        this.postIds = postId;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @SerializedName(value = "postType")
    private int  postType;

    @SerializedName(value = "type")
    private int type;

    /**
     * Leaves attribute at 0. Because it is a primitive, it is still written to the JSON as 0
     * rather than left out.
     */
    public ArticleCollectBody2(List<Integer> postId, int postType, int type) {
        this.postIds = postId;
        this.postType = postType;
        this.type = type;
    }

    public ArticleCollectBody2(List<Integer> postId, int attribute, int postType, int type) {
        this.postIds = postId;
        this.attribute= attribute;
        this.postType = postType;
        this.type = type;
    }
}
