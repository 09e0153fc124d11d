/*
 * Builds a Gson request body with an experience text, a place id, a post id, an int type code and
 * a long testTime. Two constructors fill it. The int-based one leaves testTime at 0, and that 0 is
 * still written to the JSON, because only null fields are dropped and primitives are never null.
 */
package com.lormetix.client.entity.netbody;

import com.google.gson.annotations.SerializedName;

public class ArticleExamBody {

    public ArticleExamBody(String experience, int placeId, int postId, int type) {
        this.experience = experience;
        this.placeId = placeId;
        this.postId = postId;
        this.type = type;
    }

    /**
     * Takes the ids as long, so this is the only way in the class to store ids beyond the int
     * range.
     */
    public ArticleExamBody(String experience, long placeId, long postId, int type, long testTime) {
        this.experience = experience;
        this.placeId = placeId;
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


    // 考试时间id
    @SerializedName(value = "placeId")
    private long placeId;

    @SerializedName(value = "postId")
    private long postId;

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public long getPlaceId() {
        return placeId;
    }

    /**
     * Accepts only an int and widens it into the long field, so a value set here always fits the
     * int range; the same holds for setPostId.
     */
    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public long getPostId() {
        return postId;
    }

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
