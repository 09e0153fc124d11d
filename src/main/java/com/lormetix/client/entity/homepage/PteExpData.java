/*
 * Wraps the list of experience categories for the home tab; each entry holds three independent
 * strings that are set and read without checks.
 */
package com.lormetix.client.entity.homepage;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The experience categories shown on the home tab.
 */
public class PteExpData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String description;
        /**
         * slug is kept apart from the display name, so setting name does not change slug and the
         * reverse.
         */
        private String slug;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }
    }
}
