/*
 * Wraps one int view type for a multi-type list adapter, and getItemType returns whatever the
 * constructor received; nothing checks that it is one of the four constants 0 to 3.
 */
package com.client.ytkorean.netschool.module.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseMultiItem implements MultiItemEntity {
    public static final int TYPE_CLASS1 = 0;
    public static final int TYPE_CLASS2 = 1;
    public static final int TYPE_CLASS3 = 2;
    public static final int TYPE_TITLE = 3;

    private int type;

    public CourseMultiItem(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
