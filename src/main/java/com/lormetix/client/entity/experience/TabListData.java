package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;
import java.util.List;

/**
 * The article categories shown as tabs (a null slug gets no tab).
 */
public class TabListData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String slug;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSlug() {
            return slug;
        }
    }
}
