/*
 * Carries a practice id and a wpId for one fixed row type: getItemType returns
 * PracticeOthersItem.TYPE_BOTTOM_FRAGMENT_4, value 25, whatever the fields hold.
 */
package com.lormetix.client.entity.newpractice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeFragmentType4 implements MultiItemEntity {
    private int practiceId;
    private int wpId;

    public int getWpId() {
        return wpId;
    }

    public void setWpId(int wpId) {
        this.wpId = wpId;
    }

    public PracticeFragmentType4(int practiceId, int wpId) {
        this.practiceId = practiceId;
        this.wpId = wpId;
    }

    /**
     * With only the practice id given, wpId stays at 0.
     */
    public PracticeFragmentType4(int practiceId) {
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
        return PracticeOthersItem.TYPE_BOTTOM_FRAGMENT_4;
    }
}
