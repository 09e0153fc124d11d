/*
 * Carries the common BaseData reply fields plus a list of groups. Each group has a name, a
 * description and its own list of StrategysBean entries, each with an image string and a jumpUrl
 * string.
 */
package com.lormetix.client.entity.plan;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The exam strategy list: groups of strategy pages, each page a cover image that opens its web page.
 */
public class SuggestBean extends BaseData {

    /**
     * There are two list levels: a reader walks getData() and then each group's getStrategys().
     * Either list can be null when it wasn't set.
     */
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
        private List<StrategysBean> strategys;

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

        public List<StrategysBean> getStrategys() {
            return strategys;
        }

        public void setStrategys(List<StrategysBean> strategys) {
            this.strategys = strategys;
        }

        public static class StrategysBean {
            /**
             * Both strings are stored as given; nothing here checks that they are non-empty or
             * valid addresses.
             */
            private String image;
            private String jumpUrl;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }
        }
    }
}
