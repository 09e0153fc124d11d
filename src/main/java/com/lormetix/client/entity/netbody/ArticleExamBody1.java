/*
 * Builds the same kind of Gson request body as the place-aware exam body, but without a place id.
 * It carries experience text, a long post id, an int type code and a long testTime, and its single
 * constructor requires all four values.
 */
package com.lormetix.client.entity.netbody;

import com.google.gson.annotations.SerializedName;

public class ArticleExamBody1 {
    public ArticleExamBody1( String experience,  long postId, int type, long testTime) {
        this.experience = experience;
        this.postId = postId;
        this.type = type;
        this.testTime = testTime;
    }

    @SerializedName(value = "testTime")
    private long testTime;

    public long getTestTime() {
        return testTime;
    }

    public void setTestTime(long testTime) {
        this.testTime = testTime;
    }

    @SerializedName(value = "experience")
    private String experience;

    @SerializedName(value = "postId")
    private long postId;

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }



    public long getPostId() {
        return postId;
    }

    /**
     * The int parameter is widened into the long field, so only the constructor can store a post
     * id outside the int range.
     */
    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    //可选传，0听力1写作2口语3阅读4模拟训练
    @SerializedName(value = "type")
    private int type;

}
