/*
 * Defines view-type numbers for rows outside the question types, and wraps a given type for the
 * adapter: getItemType returns exactly the constructor's value, unchecked.
 */
package com.lormetix.client.entity.newpractice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeOthersItem implements MultiItemEntity {

    /**
     * Numbering starts at 21, after the -1 and 1 to 20 of PracticeItemType, so constants from the
     * two classes never collide.
     */
    public static final int TYPE_VIDEO = 21;//视频
    public static final int TYPE_BOTTOM_FRAGMENT_1 = 22;
    public static final int TYPE_BOTTOM_FRAGMENT_2 = 23;
    public static final int TYPE_BOTTOM_FRAGMENT_3 = 24;
    public static final int TYPE_BOTTOM_FRAGMENT_4 = 25;
    public static final int TYPE_BOTTOM_FRAGMENT_5 = 26;
    public static final int TYPE_BOTTOM_FRAGMENT_6 = 27;
    private int type;

    public PracticeOthersItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
