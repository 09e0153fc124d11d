/*
 * Holds a practice id, a wpId and an optional answer string for one fixed adapter row; getItemType
 * returns PracticeOthersItem.TYPE_BOTTOM_FRAGMENT_5, value 26, whatever the fields hold. Unlike
 * the types 2 and 3 rows it has no postContent.
 */
package com.lormetix.client.entity.newpractice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeFragmentType5 implements MultiItemEntity {
    private int practiceId;
    private int wpId;
    private String answer;

    public int getWpId() {
        return wpId;
    }

    public void setWpId(int wpId) {
        this.wpId = wpId;
    }

    /**
     * answer stays null until setAnswer runs.
     */
    public PracticeFragmentType5(int practiceId, int wpId) {
        this.practiceId = practiceId;
        this.wpId = wpId;
    }

    public PracticeFragmentType5(int practiceId, int wpId, String answer) {
        this.practiceId = practiceId;
        this.wpId = wpId;
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Only practiceId is set; wpId is 0 and answer is null.
     */
    public PracticeFragmentType5(int practiceId) {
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
        return PracticeOthersItem.TYPE_BOTTOM_FRAGMENT_5;
    }
}
