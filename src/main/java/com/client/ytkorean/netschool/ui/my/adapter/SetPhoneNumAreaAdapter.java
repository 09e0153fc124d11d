/*
 * Shows each phone area code in the list as the code prefixed with a plus sign.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.NumAreaBean;

import java.util.List;

public class SetPhoneNumAreaAdapter extends BaseQuickAdapter<NumAreaBean.DataBean, BaseViewHolder> {
    String TAG = SetPhoneNumAreaAdapter.class.getSimpleName();
    public SetPhoneNumAreaAdapter(List<NumAreaBean.DataBean> data) {
        super(R.layout.item_num_area, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, NumAreaBean.DataBean item) {
        // For example, a phonecode of 1 is displayed as "+1".
        baseViewHolder.setText(R.id.area_tv1,"+"+item.getPhonecode());
    }
}
