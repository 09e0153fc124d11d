/*
 * Holds a Gson-parsed record of an int id and two string codes. Each @SerializedName pins the JSON
 * key, so renaming a field keeps its key. The accessors do no checks, so a missing key leaves id
 * at 0 and a code null.
 */
package com.lormetix.client.entity.homepage;

import com.google.gson.annotations.SerializedName;

public class JumpPracticeData {

    @SerializedName(value = "id")
    private int id;
    @SerializedName(value = "parentCode")
    private String parentCode;
    @SerializedName(value = "questionsTypeCode")
    private String questionsTypeCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestionsTypeCode() {
        return questionsTypeCode;
    }

    public void setQuestionsTypeCode(String questionsTypeCode) {
        this.questionsTypeCode = questionsTypeCode;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
