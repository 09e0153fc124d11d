/*
 * Request body for a lesson evaluation. Gson writes the text, the lesson id and the star rating
 * under the keys named in the SerializedName annotations.
 */
package com.client.ytkorean.netschool.module.netBody;

import com.google.gson.annotations.SerializedName;

public class EvaluateBody {

    @SerializedName("evaluateContent")
    private String evaluateContent;
    @SerializedName("lessonId")
    private int lessonId;
    @SerializedName("star")
    private int star;

    /**
     * All three values are set together. No range check is made on star or lessonId, so they are
     * sent exactly as given.
     */
    public EvaluateBody(String evaluateContent, int lessonId, int star) {
        this.evaluateContent = evaluateContent;
        this.lessonId = lessonId;
        this.star = star;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
