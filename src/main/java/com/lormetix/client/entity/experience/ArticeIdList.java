package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

import java.util.List;

/**
 * The ids of the posts of a list, for paging in the detail page.
 */
public class ArticeIdList extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
