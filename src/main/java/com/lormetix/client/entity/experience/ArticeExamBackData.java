package com.lormetix.client.entity.experience;

import com.lormetix.client.entity.BaseData;

/**
 * The answer to a confirmation sent: the confirmation as the list shows it.
 */
public class ArticeExamBackData extends BaseData {
    private ArticeExamListData.DataBean data;

    public ArticeExamListData.DataBean getData() {
        return data;
    }

    public void setData(ArticeExamListData.DataBean data) {
        this.data = data;
    }
}
