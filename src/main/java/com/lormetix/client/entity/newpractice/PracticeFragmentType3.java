/*
 * Holds a practice id, a wpId and optional postContent and answer strings for one fixed adapter
 * row; getItemType returns PracticeOthersItem.TYPE_BOTTOM_FRAGMENT_3, value 24, regardless of
 * content. Its three constructors fill more or fewer fields, and skipped fields keep Java
 * defaults.
 */
package com.lormetix.client.entity.newpractice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeFragmentType3 implements MultiItemEntity {
    private int practiceId;
    /**
     * An int here, so a long wpId from the DatasBean in BasePracticeData needs a cast before it
     * reaches a constructor.
     */
    private int wpId;
    private String postContent;
    private String answer;

    public int getWpId() {
        return wpId;
    }

    public void setWpId(int wpId) {
        this.wpId = wpId;
    }

    /**
     * postContent and answer stay null with this constructor.
     */
    public PracticeFragmentType3(int practiceId, int wpId) {
        this.practiceId = practiceId;
        this.wpId = wpId;
    }

    public PracticeFragmentType3(int practiceId, int wpId, String postContent, String answer) {
        this.practiceId = practiceId;
        this.wpId = wpId;
        this.postContent = postContent;
        this.answer = answer;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Only practiceId is set; wpId is 0 and both strings are null.
     */
    public PracticeFragmentType3(int practiceId) {
        this.practiceId = practiceId;
    }

    public int getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(int practiceId) {
        this.practiceId = practiceId;
    }

    @Override
    public int getItemType() {
        return PracticeOthersItem.TYPE_BOTTOM_FRAGMENT_3;
    }
}
