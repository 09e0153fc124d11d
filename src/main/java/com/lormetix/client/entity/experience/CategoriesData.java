/*
 * Wraps the list of categories of one response in data; each CategoryBean is a set of plain fields
 * with getters and setters. data stays null until setData runs, and getData hands back that same
 * list, not a copy.
 */
package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The recall categories.
 */
public class CategoriesData extends BaseData {

    private List<CategoryBean> data;

    public List<CategoryBean> getData() {
        return data;
    }

    public void setData(List<CategoryBean> data) {
        this.data = data;
    }

    /**
     * Implements Serializable, so a single category can be written out on its own through Java
     * serialization.
     */
    public static class CategoryBean implements Serializable {
        private int id;
        private String name;
        private String slug;
        private String description;
        /**
         * parent, count and myCount are ints with no range checks, and none is checked against
         * another; an unset one reads 0.
         */
        private int parent;
        private int count;
        private int myCount;
        /**
         * A long that reads 0 when it was never set.
         */
        private long newestDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getParent() {
            return parent;
        }

        public void setParent(int parent) {
            this.parent = parent;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getMyCount() {
            return myCount;
        }

        public void setMyCount(int myCount) {
            this.myCount = myCount;
        }

        public long getNewestDate() {
            return newestDate;
        }

        public void setNewestDate(long newestDate) {
            this.newestDate = newestDate;
        }
    }
}
