/*
 * Carries a position index and a GetBack result, plus an optional question type string, from a
 * sender to subscribers. Both fields are private and are reached only through the getters and
 * setters.
 */
package com.lormetix.client.eventbus;

import com.lormetix.client.entity.scores.GetBack;

/**
 * @Package: com.lormetix.client.eventbus
 * @Description: Mini练习刷新
 */
public class MiniPracticeUpdateEvent {
    private int postion; // 当前词语题目
    private GetBack getBack;
    private String questionType; //题目类型

    /**
     * This form leaves questionType null, so receivers that branch on the type must handle null as
     * well as the values a three-argument sender passes.
     */
    public MiniPracticeUpdateEvent(int postion, GetBack getBack) {
        this.postion = postion;
        this.getBack = getBack;
    }
    public MiniPracticeUpdateEvent(int postion, GetBack getBack,String questionType) {
        this.postion = postion;
        this.getBack = getBack;
        this.questionType=questionType;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public GetBack getGetBack() {
        return getBack;
    }

    public void setGetBack(GetBack getBack) {
        this.getBack = getBack;
    }
}
