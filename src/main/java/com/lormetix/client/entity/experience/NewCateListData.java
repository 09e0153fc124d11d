package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;
import java.util.List;

/**
 * A page of recall posts of one category, the posts as the list itself (no wrapper).
 */
public class NewCateListData extends BaseData {

    private List<CateListData.DataBean.PostsBean> data;

    public List<CateListData.DataBean.PostsBean> getData() {
        return data;
    }
}
