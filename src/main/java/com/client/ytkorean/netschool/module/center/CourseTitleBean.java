/*
 * A fixed title-and-description row for the course list. It is built once through the constructor,
 * has no setters, and is tagged as row type 3 for a multi-type adapter.
 */
package com.client.ytkorean.netschool.module.center;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A section title row of the course list.
 */
public class CourseTitleBean implements Serializable, MultiItemEntity {

    private String title;

    private String desc;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public CourseTitleBean(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    /**
     * The adapter picks this row's layout from the returned 3. That value must not clash with the
     * type of any other row kind shown in the same list.
     */
    @Override
    public int getItemType() {
        return 3;
    }
}
