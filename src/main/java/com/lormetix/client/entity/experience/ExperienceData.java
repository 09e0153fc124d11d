/*
 * Wraps a list of ExperienceBean in data; with no setter, getData returns null unless data is
 * filled from outside this class.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;
import java.util.List;

/**
 * A page of experience articles.
 */
public class ExperienceData extends BaseData {

    private List<ExperienceBean> data;

    public List<ExperienceBean> getData() {
        return data;
    }
}
